/*
 * Wraps one blocking send: connect, ask for the connected watches, send the same bytes to each,
 * disconnect, then report once to the listener. Everything, including the listener call, happens
 * on the thread that calls run.
 */
package eb;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/**
 * Sends one message to every connected watch. It blocks, so it runs off the main thread; the
 * listener hears success when at least one watch received it, failure otherwise.
 */
public final class SyncTask {
    public interface Listener {
        void onSuccess();

        void onFailure();
    }

    private final GoogleApiClient client;
    private final String path;
    private final String message;
    private final Listener listener;

    public SyncTask(GoogleApiClient client, String path, String message, Listener listener) {
        this.client = client;
        this.path = path;
        this.message = message;
        this.listener = listener;
    }

    public void run() {
        // Waits up to 30 seconds for the connection before the node query.
        client.blockingConnect(30, TimeUnit.SECONDS);
        boolean sent = false;
        byte[] data = message.getBytes(StandardCharsets.UTF_8);
        // Each await blocks; with no connected node the loop is skipped, sent stays false and
        // onFailure follows.
        for (Node node : Wearable.NodeApi.getConnectedNodes(client).await().getNodes()) {
            // The OR keeps any success: with two watches where only one accepts, the listener
            // still gets onSuccess.
            sent |= Wearable.MessageApi.sendMessage(client, node.getId(), path, data).await().getStatus().isSuccess();
        }
        // Disconnects before the listener runs, so the client is already closed when either
        // callback is reached.
        client.disconnect();
        if (sent) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }
}
