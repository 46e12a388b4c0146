// Stand-in for AppCompat's base activity: a framework Activity with the support action bar calls
// and the Activity Result registration.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toolbar;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;

public class AppCompatActivity extends Activity {
    /** The toolbar becomes the action bar. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** Null when the window has no action bar. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    /** Registers a result callback; the app launches nothing through it, so it is never called. */
    public final void registerForActivityResult(ActivityResultContracts.StartActivityForResult contract,
                                                ActivityResultCallback<Intent> callback) {
    }
}
