// Stand-in for AndroidX LocalBroadcastManager: hands the intent on as a broadcast limited to the
// app's own package.
package androidx.localbroadcastmanager.content;

import android.content.Context;
import android.content.Intent;

public final class LocalBroadcastManager {
    private final Context context;

    private LocalBroadcastManager(Context context) {
        this.context = context;
    }

    public static LocalBroadcastManager getInstance(Context context) {
        return new LocalBroadcastManager(context.getApplicationContext());
    }

    /**
     * This is a system broadcast limited to the package, unlike AndroidX, whose
     * LocalBroadcastManager reaches only receivers registered with it.
     */
    public void sendBroadcast(Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
