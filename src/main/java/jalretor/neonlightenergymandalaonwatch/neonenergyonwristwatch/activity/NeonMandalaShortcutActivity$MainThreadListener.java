/*
 * Sync task listener that moves both outcomes onto the main thread. On success it posts a success
 * runnable, and on failure a failure runnable, each built with 3 and the activity.
 */
package jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity;

import android.os.Handler;
import android.os.Looper;

import eb.SyncTask;

import m2.SyncSucceededRunnable;

import u1.SyncFailedRunnable;

public final class NeonMandalaShortcutActivity$MainThreadListener implements SyncTask.Listener {
    public final NeonMandalaShortcutActivity activity;

    public NeonMandalaShortcutActivity$MainThreadListener(NeonMandalaShortcutActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        // A new Handler on the main looper is made for each call, so the runnable runs on the UI
        // thread whichever thread calls the listener.
        new Handler(Looper.getMainLooper()).post(new SyncSucceededRunnable(3, activity));
    }

    @Override
    public final void onFailure() {
        new Handler(Looper.getMainLooper()).post(new SyncFailedRunnable(3, activity));
    }
}
