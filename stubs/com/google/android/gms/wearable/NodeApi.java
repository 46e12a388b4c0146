// Stand-in for the Wear OS data layer's NodeApi: the devices connected to this one. None is
// connected unless a test or the start adds one.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NodeApi {
    private final List<Node> connected = new CopyOnWriteArrayList<>();

    NodeApi() {
    }

    /** Connects a device: only a test or the start calls this. */
    public void connect(Node node) {
        connected.add(node);
    }

    public void disconnectAll() {
        connected.clear();
    }

    boolean isConnected(String nodeId) {
        for (Node node : connected) {
            if (node.getId().equals(nodeId)) {
                return true;
            }
        }
        return false;
    }

    public PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client) {
        List<Node> nodes = client.isConnected() ? new ArrayList<>(connected) : new ArrayList<>();
        return new PendingResult<>(new GetConnectedNodesResult(nodes));
    }

    public static final class GetConnectedNodesResult {
        private final List<Node> nodes;

        GetConnectedNodesResult(List<Node> nodes) {
            this.nodes = nodes;
        }

        public List<Node> getNodes() {
            return nodes;
        }
    }
}
