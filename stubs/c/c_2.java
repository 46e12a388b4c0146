// Stand-in for the billing library's client factory, under the short name the app uses.
package c;

import android.content.Context;

public final class c_2 {
    private c_2() {
    }

    public static g8.b_2 c(Context context) {
        return new g8.b_2();
    }
}
