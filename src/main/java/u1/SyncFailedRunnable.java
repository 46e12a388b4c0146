/*
 * Shows a long toast saying the shortcuts were not sent and leaves all other state as it was.
 */
package u1;

import android.widget.Toast;

import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity.NeonMandalaShortcutActivity;
import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.R;

/** When no watch got the shortcuts: the user is told; the changes stay unsent. */
public final class SyncFailedRunnable implements Runnable {
    private final NeonMandalaShortcutActivity activity;

    public SyncFailedRunnable(int variant, NeonMandalaShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // hasChanges is not touched, so after a failed send the screen still counts its changes as
        // unsaved.
        Toast.makeText(activity, R.string.shortcuts_not_sent, Toast.LENGTH_LONG).show();
    }
}
