// Stand-in for an interstitial ad: none is loaded, so it never takes over the back press.
package y9;

import android.content.Context;

public final class d_2 {
    /** Shows the ad on back; true when it consumed the back press. */
    public boolean a(Context context, boolean onBack) {
        return false;
    }
}
