// Stand-in for the support library's action bar, which is not served as a jar: each call goes to
// the framework's ActionBar.
package android.support.v7.app;

import android.app.ActionBar;
import android.view.View;

public class a {

    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Sets the custom view from a layout. */
    public void a(int resId) {
        actionBar.setCustomView(resId);
    }

    /** Sets the display options. */
    public void b(int options) {
        actionBar.setDisplayOptions(options);
    }

    /** The custom view. */
    public View a() {
        return actionBar.getCustomView();
    }
}
