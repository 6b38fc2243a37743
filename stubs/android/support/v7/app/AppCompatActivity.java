// Stand-in for the support library's AppCompatActivity, which is not served as a jar: it hands the
// action bar of the framework's Activity to the caller.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }
}
