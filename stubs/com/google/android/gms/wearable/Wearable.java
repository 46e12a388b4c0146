// Stand-in for the Wear OS data layer's entry point, the device link of this machine.
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.common.api.Api;

public final class Wearable {
    public static final Api API = new Api();
    public static final NodeApi NodeApi = new NodeApi();
    public static final MessageApi MessageApi = new MessageApi();

    private Wearable() {
    }

    public static DataClient getDataClient(Context context) {
        return new DataClient();
    }
}
