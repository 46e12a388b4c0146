// Stand-in for the Wear OS data layer's MessageEvent: a message's node, path and bytes. The
// MessageApi stand-in records what it sends as these.
package com.google.android.gms.wearable;

public final class MessageEvent {
    private final String nodeId;
    private final String path;
    private final byte[] data;

    public MessageEvent(String nodeId, String path, byte[] data) {
        this.nodeId = nodeId;
        this.path = path;
        this.data = data.clone();
    }

    public String getSourceNodeId() {
        return nodeId;
    }

    public String getPath() {
        return path;
    }

    public byte[] getData() {
        return data.clone();
    }
}
