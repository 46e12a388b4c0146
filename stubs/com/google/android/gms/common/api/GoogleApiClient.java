// Stand-in for Play services' GoogleApiClient: the connection to the Wear OS link of this machine's
// stand-in. Connecting always succeeds; the node and message calls need it connected.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GoogleApiClient {
    private final List<Api> apis;
    private volatile boolean connected;

    GoogleApiClient(List<Api> apis) {
        this.apis = apis;
    }

    /** Connects, blocking the caller for up to the timeout; the link here answers at once. */
    public void blockingConnect(long timeout, TimeUnit unit) {
        // This returns nothing and fails only when no API was added, unlike Play services, which
        // returns a ConnectionResult.
        connected = !apis.isEmpty();
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        connected = false;
    }

    public static final class Builder {
        private final List<Api> apis = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(new ArrayList<>(apis));
        }
    }
}
