// Stand-in for the ad shown on back: none is loaded, so back is never consumed.
package fb;

import android.app.Activity;

public final class BackActionProvider {
    private BackActionProvider() {
    }

    public static BackActionProvider get(Activity activity) {
        return new BackActionProvider();
    }

    /** True when an ad consumed the back press. */
    public boolean handleBack(Activity activity, boolean onBack) {
        return false;
    }
}
