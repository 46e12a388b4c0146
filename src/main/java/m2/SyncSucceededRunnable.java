/*
 * Clears the unsaved-changes mark and shows a short confirmation toast.
 */
package m2;

import android.widget.Toast;

import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity.NeonMandalaShortcutActivity;
import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.R;

/** After the watch got the shortcuts: the changes count as saved, and the user is told. */
public final class SyncSucceededRunnable implements Runnable {
    private final NeonMandalaShortcutActivity activity;

    public SyncSucceededRunnable(int variant, NeonMandalaShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // hasChanges is set by the corner and switch listeners; this clears it once the send has
        // succeeded.
        activity.hasChanges = false;
        // Toast.makeText needs a thread with a Looper, so this runnable is meant to run on the
        // main thread.
        Toast.makeText(activity, R.string.shortcuts_sent, Toast.LENGTH_SHORT).show();
    }
}
