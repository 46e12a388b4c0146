/*
 * Runs one SyncTask on whatever thread executes this runnable, carrying the prepared shortcut
 * message and a listener built from the activity. It returns only after the send and the listener
 * call have finished.
 */
package ab;

import com.google.android.gms.common.api.GoogleApiClient;

import eb.SyncTask;

import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity.NeonMandalaShortcutActivity;
import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity.NeonMandalaShortcutActivity$MainThreadListener;

/** Sends the shortcut message to the watch; runs on its own thread, as the send blocks. */
public final class ShortcutSyncRunnable implements Runnable {
    private final GoogleApiClient client;
    private final String message;
    private final NeonMandalaShortcutActivity activity;

    public ShortcutSyncRunnable(GoogleApiClient client, String message, NeonMandalaShortcutActivity activity) {
        this.client = client;
        this.message = message;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The path travels with the message, so a watch-side receiver that matches by path must
        // use this same string.
        new SyncTask(client, "/message_path", message, new NeonMandalaShortcutActivity$MainThreadListener(activity)).run();
    }
}
