// Stand-in for the banner ad loader: loads nothing, so the ad frame stays empty.
package com.google.nativetemplates.utils;

import android.app.Activity;

public final class c_2 {
    private c_2() {
    }

    public static void d(Activity activity, g_2 banner) {
    }
}
