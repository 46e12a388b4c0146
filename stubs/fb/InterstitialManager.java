// Stand-in for the interstitial ad manager: its ad never shows.
package fb;

import android.content.Context;

public final class InterstitialManager {
    private InterstitialManager() {
    }

    public static y9.d_2 getInstance(Context context) {
        return new y9.d_2();
    }
}
