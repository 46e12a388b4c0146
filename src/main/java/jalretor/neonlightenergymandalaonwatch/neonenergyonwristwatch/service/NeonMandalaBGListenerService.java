/*
 * Receives Wear OS data-layer messages and rebroadcasts the UTF-8 text of those on one path as an
 * intent with a "message" extra.
 */
package jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.service;

import android.content.Intent;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

import java.nio.charset.StandardCharsets;

public final class NeonMandalaBGListenerService extends WearableListenerService {
    // Forwards messages from the paired device to the app as a local broadcast.
    @Override
    public final void onMessageReceived(MessageEvent messageEvent) {
        // Messages on any other path are dropped without a broadcast.
        if ("/message_path".equals(messageEvent.getPath())) {
            byte[] data = messageEvent.getData();
            // The payload bytes are read as UTF-8 text.
            String message = new String(data, StandardCharsets.UTF_8);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("message", message);
            // Setting the package limits delivery to receivers inside this app.
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }
    }
}
