// Stand-in for the Wear OS data layer's listener service: the link calls onDataChanged and
// onMessageReceived; here only tests deliver events.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class WearableListenerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // This returns null here, unlike Play services, which returns its own binder.
        return null;
    }

    public void onDataChanged(DataEventBuffer dataEvents) {
    }

    public void onMessageReceived(MessageEvent messageEvent) {
    }
}
