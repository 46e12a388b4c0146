// Stand-in for AppCompat's base activity, under the short name the app uses: a framework Activity
// with the support action bar calls (s().x(toolbar), t()) and the Activity Result registration.
package m;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.widget.Toolbar;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;

public class d_2 extends Activity {
    /** The AppCompat delegate; this stand-in is its own delegate. */
    public d_2 s() {
        return this;
    }

    /** setSupportActionBar: the toolbar becomes the action bar. */
    public void x(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** getSupportActionBar: null when the window has no action bar. */
    public a_2 t() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new a_2(bar);
    }

    /** Registers a result callback; the app launches nothing through it, so it is never called. */
    public final void registerForActivityResult(ActivityResultContracts.StartActivityForResult contract,
                                                ActivityResultCallback<Intent> callback) {
    }
}
