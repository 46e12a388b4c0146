// Stand-in for a banner ad request: the screen and the frame the banner would go in.
package com.google.nativetemplates.utils;

import android.app.Activity;
import android.widget.FrameLayout;

public final class g_2 {
    public g_2(Activity activity, FrameLayout frame, Activity host) {
    }
}
