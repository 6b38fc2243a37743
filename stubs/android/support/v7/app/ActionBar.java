// Stand-in for the support library's action bar, which is not served as a jar: each call goes to
// the framework's ActionBar.
package android.support.v7.app;

import android.view.View;

public class ActionBar {

    public static final int DISPLAY_SHOW_HOME = android.app.ActionBar.DISPLAY_SHOW_HOME;
    public static final int DISPLAY_SHOW_CUSTOM = android.app.ActionBar.DISPLAY_SHOW_CUSTOM;

    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setCustomView(int resId) {
        actionBar.setCustomView(resId);
    }

    public void setDisplayOptions(int options) {
        actionBar.setDisplayOptions(options);
    }

    public View getCustomView() {
        return actionBar.getCustomView();
    }
}
