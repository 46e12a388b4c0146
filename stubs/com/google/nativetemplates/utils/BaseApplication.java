// Stand-in for the app-open ad: shows nothing.
package com.google.nativetemplates.utils;

import android.app.Activity;

public final class BaseApplication {
    public static final BaseApplication p = new BaseApplication();

    private BaseApplication() {
    }

    /** Shows the app-open ad over the activity, if one is loaded; none ever is. */
    public void b(Activity activity) {
    }
}
