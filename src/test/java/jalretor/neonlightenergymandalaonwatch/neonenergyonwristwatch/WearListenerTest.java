/*
 * Feeds wearable data and messages straight into the two listener services and checks what they
 * leave behind: files under the app's files folder, keys in the app's preferences file,
 * broadcasts, toasts and messages sent back to a watch. events wraps a map under /neonmandaladata
 * next to an unrelated item, withAsset builds a minimal map holding one named asset, and
 * awaitMainThread polls for work the service posts to the main thread. Each test starts with no
 * connected node and no sent messages.
 */
package jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.service.NeonMandalaBGListenerService;
import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.service.NeonMandalaBGWearableListenerService;

@RunWith(RobolectricTestRunner.class)
public class WearListenerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Opens the app_name file directly, the same one BillingPreferences uses, so the string, long
     * and boolean keys the service writes can be read raw.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE);
    /**
     * The change broadcast's action is the package name followed by ".BG_CHANGE".
     */
    private final String bgChange = app.getPackageName() + ".BG_CHANGE";
    private NeonMandalaBGWearableListenerService service;

    @Before
    public void start() {
        Wearable.NodeApi.disconnectAll();
        Wearable.MessageApi.clearSent();
        // A fresh service for each test, created after the Wearable state has been cleared.
        service = Robolectric.setupService(NeonMandalaBGWearableListenerService.class);
    }

    private static DataEventBuffer events(DataMap map) {
        // The extra event on /other is in every buffer, so each assertion holds with an unrelated
        // item present.
        return new DataEventBuffer(new DataEvent(DataEvent.TYPE_CHANGED, new DataItem("/neonmandaladata", map)),
                new DataEvent(DataEvent.TYPE_CHANGED, new DataItem("/other", new DataMap())));
    }

    private static DataMap withAsset(boolean digital, String name, String content) {
        DataMap map = new DataMap();
        map.putBoolean("type", digital);
        // Index "0" holds the asset's name and the asset is stored under that name. After saving,
        // preference key "0" holds the saved file's absolute path.
        map.putInt("size", 1);
        map.putString("0", name);
        map.putAsset(name, Asset.createFromBytes(content.getBytes(StandardCharsets.UTF_8)));
        return map;
    }

    private Intent lastBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Returns the newest broadcast; the list must not be empty, or get(-1) throws.
        return sent.get(sent.size() - 1);
    }

    private static void awaitMainThread(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of 10 ms with the main looper idled each round. On timeout it returns
        // quietly and the next assertion reports the failure.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void digitalDataIsSavedAndAnnounced() throws Exception {
        DataMap map = withAsset(true, "bg.png", "digital-bytes");
        map.putBoolean("is24Hour", false);
        map.putString("jsonString", "{\"is_left\":true}");
        map.putString("shortcutString", "toggleShort_true_5_6_7_8");
        map.putLong("time", 42L);
        service.onDataChanged(events(map));

        // Digital assets are saved under "digital data" in the files folder, and analog ones under
        // "analog data".
        File saved = new File(app.getFilesDir(), "digital data/bg.png");
        assertEquals("digital-bytes", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertEquals(saved.getAbsolutePath(), prefs.getString("0", null));
        assertTrue(prefs.getBoolean("watch_type_digital", false));
        assertFalse(prefs.getBoolean("is24Hour", true));
        assertEquals(1, prefs.getInt("size", 0));
        assertEquals("{\"is_left\":true}", prefs.getString("jsonString", null));
        // The map's "time" value is stored as time_stamp.
        assertEquals(42L, prefs.getLong("time_stamp", 0));
        // A data update stores only_shortcut as false, while a shortcut message on its own stores
        // it as true.
        assertFalse(prefs.getBoolean("only_shortcut", true));
        assertTrue(prefs.getBoolean("toggle_button_status", false));
        // The last number of toggleShort_true_5_6_7_8 becomes br_position 8, and its true becomes
        // toggle_button_status.
        assertEquals(8, prefs.getInt("br_position", 0));
        assertEquals(bgChange, lastBroadcast().getAction());

        awaitMainThread(() -> ShadowToast.getLatestToast() != null);
        // With no node connected, the service posts this toast to the main thread, so the test
        // waits for it.
        assertEquals("Wear OS Watch not connected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void analogDataIsSavedAndTheWatchIsAskedForItsInfoDialog() throws Exception {
        Wearable.NodeApi.connect(new Node("watch-1", "Watch"));
        DataMap map = withAsset(false, "face.png", "analog-bytes");
        map.putInt("hour_offset", 10);
        map.putInt("minute_offset", 20);
        map.putInt("second_offset", 30);
        map.putString("complication_color", "#123456");
        map.putString("complicationString", "toggleCom_true_3_4");
        service.onDataChanged(events(map));

        File saved = new File(app.getFilesDir(), "analog data/face.png");
        assertEquals("analog-bytes", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertFalse(prefs.getBoolean("watch_type_digital", true));
        // Offsets are stored with a share_ prefix, so hour_offset 10 becomes share_hour_offset 10.
        // The colour is stored under the key spelled share_complicaion_color.
        assertEquals(10, prefs.getInt("share_hour_offset", 0));
        assertEquals(30, prefs.getInt("share_second_offset", 0));
        assertEquals("#123456", prefs.getString("share_complicaion_color", null));
        assertTrue(prefs.getBoolean("toggle_button_complication_status", false));
        // From toggleCom_true_3_4, true sets toggle_button_complication_status and 4 becomes
        // r_position.
        assertEquals(4, prefs.getInt("r_position", 0));
        assertEquals(bgChange, lastBroadcast().getAction());

        // With a node connected, the service sends an "info dialog" message from another thread,
        // so the test polls until it is recorded.
        awaitMainThread(() -> !Wearable.MessageApi.sent().isEmpty());
        MessageEvent info = Wearable.MessageApi.sent().get(0);
        assertEquals("watch-1", info.getSourceNodeId());
        assertEquals("/message_path", info.getPath());
        assertEquals("info dialog", new String(info.getData(), StandardCharsets.UTF_8));
    }

    @Test
    public void deletionKeepsTheStoredSettings() {
        // commit() writes synchronously, so these values are in place before the service runs.
        prefs.edit().putBoolean("watch_type_digital", true).putBoolean("is24Hour", false).putInt("size", 3).commit();
        // A TYPE_DELETED event for the data path leaves every stored key as it was: true, false
        // and 3 remain.
        service.onDataChanged(new DataEventBuffer(
                new DataEvent(DataEvent.TYPE_DELETED, new DataItem("/neonmandaladata", new DataMap()))));
        assertTrue(prefs.getBoolean("watch_type_digital", false));
        assertFalse(prefs.getBoolean("is24Hour", true));
        assertEquals(3, prefs.getInt("size", 0));
    }

    @Test
    public void assetNameLeavingItsFolderIsRefused() {
        // An asset name whose ".." would lead out of its folder makes onDataChanged throw
        // IllegalArgumentException before any file or key is written.
        assertThrows(IllegalArgumentException.class,
                () -> service.onDataChanged(events(withAsset(true, "../escape.png", "x"))));
        assertFalse(new File(app.getFilesDir(), "escape.png").exists());
        assertNull(prefs.getString("0", null));
    }

    @Test
    public void shortcutAndComplicationMessagesAreStored() {
        service.onMessageReceived(new MessageEvent("phone", "/message_path",
                "toggleShort_true_1_2_3_4".getBytes(StandardCharsets.UTF_8)));
        // toggleShort_true_1_2_3_4 stores the corners in order, from 1 as tl_position to 4 as
        // br_position, and sets only_shortcut.
        assertTrue(prefs.getBoolean("only_shortcut", false));
        assertTrue(prefs.getBoolean("toggle_button_status", false));
        assertEquals(1, prefs.getInt("tl_position", 0));
        assertEquals(4, prefs.getInt("br_position", 0));
        // The broadcast after a message carries "complication" under "from", even for a shortcut
        // message.
        assertEquals("complication", lastBroadcast().getStringExtra("from"));

        service.onMessageReceived(new MessageEvent("phone", "/message_path",
                "toggleCom_false_7_8_9".getBytes(StandardCharsets.UTF_8)));
        assertFalse(prefs.getBoolean("toggle_button_complication_status", true));
        assertEquals(7, prefs.getInt("l_position", 0));
        // From toggleCom_false_7_8_9, 7 goes to l_position and 9 goes to c_position.
        assertEquals(9, prefs.getInt("c_position", 0));
    }

    @Test
    public void messageIsForwardedAsAnInPackageSendBroadcast() {
        NeonMandalaBGListenerService forwarder = Robolectric.setupService(NeonMandalaBGListenerService.class);
        forwarder.onMessageReceived(new MessageEvent("watch", "/message_path", "hello".getBytes(StandardCharsets.UTF_8)));
        Intent forwarded = lastBroadcast();
        // The forwarding service turns a /message_path message into an ACTION_SEND broadcast
        // limited to this package, with the payload as text under "message".
        assertEquals(Intent.ACTION_SEND, forwarded.getAction());
        assertEquals("hello", forwarded.getStringExtra("message"));
        assertEquals(app.getPackageName(), forwarded.getPackage());

        int before = shadowOf(app).getBroadcastIntents().size();
        forwarder.onMessageReceived(new MessageEvent("watch", "/other", "x".getBytes(StandardCharsets.UTF_8)));
        // A message on /other sends no broadcast, which the unchanged count shows.
        assertEquals(before, shadowOf(app).getBroadcastIntents().size());
    }
}
