// Stand-in for the support library's action-bar activity, which is not served as a jar: it hands
// the action bar of the framework's Activity to the caller.
package android.support.v7.app;

import android.app.Activity;

public class e extends Activity {

    /** The action bar. */
    public a g() {
        return new a(getActionBar());
    }
}
