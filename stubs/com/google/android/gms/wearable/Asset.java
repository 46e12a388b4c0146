// Stand-in for the Wear OS data layer's Asset: a blob carried inside a DataMap, held as bytes.
package com.google.android.gms.wearable;

public final class Asset {
    final byte[] data;

    private Asset(byte[] data) {
        this.data = data.clone();
    }

    public static Asset createFromBytes(byte[] data) {
        return new Asset(data);
    }
}
