// Stand-in for the Wear OS data layer's MessageApi: a message reaches a connected node and is
// recorded in sent(); to any other node, or on a client that is not connected, it fails.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MessageApi {
    private final List<MessageEvent> sent = new CopyOnWriteArrayList<>();

    MessageApi() {
    }

    /** The messages delivered so far, oldest first, each with the node it went to. */
    public List<MessageEvent> sent() {
        return new ArrayList<>(sent);
    }

    public void clearSent() {
        sent.clear();
    }

    public PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, String nodeId, String path,
                                                        byte[] data) {
        boolean delivered = client.isConnected() && Wearable.NodeApi.isConnected(nodeId);
        if (delivered) {
            sent.add(new MessageEvent(nodeId, path, data));
        }
        return new PendingResult<>(new SendMessageResult(new Status(delivered)));
    }

    public static final class SendMessageResult {
        private final Status status;

        SendMessageResult(Status status) {
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }
    }
}
