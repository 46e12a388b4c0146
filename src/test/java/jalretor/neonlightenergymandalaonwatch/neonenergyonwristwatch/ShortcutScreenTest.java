/*
 * Drives the shortcut editor through taps and lifecycle calls. open builds it for a face path at
 * position 0, chooseTopLeft fires the top-left dropdown's item listener directly, and awaitToast
 * polls until the save result appears. noWatch runs before each test so that every test starts
 * with no connected node and no sent message. A test that needs a watch connects one itself before
 * opening the screen.
 */
package jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.List;

import db.BaseActivityBinding;
import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity.NeonMandalaShortcutActivity;
import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity.NeonMandalaSubscribeActivity;
import za.BillingPreferences;

@RunWith(RobolectricTestRunner.class)
public class ShortcutScreenTest {
    private final BillingPreferences prefs = new BillingPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void noWatch() {
        // Empties the node list and the record of sent messages; the failed-send test relies on
        // this state.
        Wearable.NodeApi.disconnectAll();
        Wearable.MessageApi.clearSent();
    }

    private static ActivityController<NeonMandalaShortcutActivity> open(String face) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NeonMandalaShortcutActivity.class)
                .putExtra("selected_url_list", face).putExtra("selected_pos", 0);
        // setup() runs create, start, resume and the visible step, so the binding and its
        // listeners exist when this returns.
        return Robolectric.buildActivity(NeonMandalaShortcutActivity.class, intent).setup();
    }

    /** Chooses "G.Maps" for the top-left corner, as a tap in its opened dropdown does. */
    private static void chooseTopLeft(NeonMandalaShortcutActivity screen) {
        BaseActivityBinding b = screen.getBinding();
        // Passes null for the parent and the view, so the listener may use only the position and
        // id. Both are 5 here, which the preview shows as "G.Maps".
        b.topLeftDropdown.getOnItemClickListener().onItemClick(null, null, 5, 5);
    }

    /** Waits for the sync thread's answer to reach the main thread. */
    private static void awaitToast() throws InterruptedException {
        // Polls up to 300 rounds of 10 ms, about three seconds, idling the main looper so that a
        // toast posted from another thread is shown. It stops at the first toast, whatever its
        // text.
        for (int i = 0; i < 300 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void chosenShortcutsAreSavedAndSentToTheWatch() throws InterruptedException {
        Wearable.NodeApi.connect(new Node("watch-1", "Watch"));
        NeonMandalaShortcutActivity screen = open("Analog watch/free/analog_1").get();
        BaseActivityBinding b = screen.getBinding();
        assertEquals(View.VISIBLE, b.shortcutLayout.getVisibility());
        assertEquals(View.GONE, b.backgroundLayout.getVisibility());

        ((ViewGroup) b.topLeftInputLayout).getChildAt(1).performClick();
        assertTrue(b.topLeftDropdown.isPopupShowing());
        chooseTopLeft(screen);
        assertEquals("G.Maps", ((TextView) b.watchPreview.getChildAt(0)).getText().toString());
        // hasChanges turns on with the first choice, and it is what the back and home paths check
        // before asking whether to discard.
        assertTrue(screen.hasChanges);

        b.saveButton.performClick();
        awaitToast();
        List<MessageEvent> sent = Wearable.MessageApi.sent();
        assertEquals(1, sent.size());
        assertEquals("watch-1", sent.get(0).getSourceNodeId());
        assertEquals("/message_path", sent.get(0).getPath());
        // The recorded message keeps the target node's id in its source-node field. The payload
        // gives the toggle state and then one number per corner; the first number is 5, the
        // top-left choice made above.
        assertEquals("toggleShort_false_5_2_3_4", new String(sent.get(0).getData(), StandardCharsets.UTF_8));
        assertEquals(5, prefs.getInt("TOP_LEFT", 0));
        assertEquals(screen.getString(R.string.shortcuts_sent), ShadowToast.getTextOfLatestToast());
        // A successful send saves TOP_LEFT and clears hasChanges; in the failed case below,
        // hasChanges stays true.
        assertFalse(screen.hasChanges);
    }

    @Test
    public void withNoWatchTheUserIsToldItFailed() throws InterruptedException {
        NeonMandalaShortcutActivity screen = open("Analog watch/free/analog_1").get();
        chooseTopLeft(screen);
        screen.getBinding().saveButton.performClick();
        awaitToast();
        // With no node connected, nothing is recorded as sent and the edit stays pending, so
        // leaving would still ask before discarding.
        assertTrue(Wearable.MessageApi.sent().isEmpty());
        assertEquals(screen.getString(R.string.shortcuts_not_sent), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.hasChanges);
    }

    @Test
    public void unsavedChangesAskBeforeLeaving() {
        NeonMandalaShortcutActivity unchanged = open("Analog watch/free/analog_1").get();
        // Home with no changes finishes the screen at once, without a dialog.
        unchanged.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(unchanged.isFinishing());

        NeonMandalaShortcutActivity screen = open("Analog watch/free/analog_1").get();
        chooseTopLeft(screen);
        screen.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Discard Changes", shadowOf(dialog).getTitle().toString());
        // The negative button keeps the screen open. Idling first lets any posted finish run, so
        // the check is meaningful.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(screen.isFinishing());

        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(0, prefs.getInt("TOP_LEFT", 0));
    }

    @Test
    public void switchTurnsShortcutsOnForASubscriber() {
        // Premium 1 hides the premium button and lets the switch turn on in place.
        prefs.putInt("Premium", 1);
        NeonMandalaShortcutActivity screen = open("Analog watch/free/analog_1").get();
        BaseActivityBinding b = screen.getBinding();
        assertEquals(View.GONE, b.premiumButton.getVisibility());
        b.shortcutSwitch.performClick();
        assertTrue(b.shortcutSwitch.isChecked());
        assertEquals(View.GONE, b.shortcutOverlay.getVisibility());
        assertEquals(View.VISIBLE, b.watchPreview.getChildAt(0).getVisibility());
        assertTrue(screen.hasChanges);
        // No activity is started here; for a non-subscriber, the same tap opens the subscribe
        // screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void switchSendsNonSubscriberToSubscribeAndIsOffOnReturn() {
        ActivityController<NeonMandalaShortcutActivity> controller = open("Analog watch/free/analog_1");
        NeonMandalaShortcutActivity screen = controller.get();
        BaseActivityBinding b = screen.getBinding();
        assertEquals(View.VISIBLE, b.premiumButton.getVisibility());

        b.shortcutSwitch.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NeonMandalaSubscribeActivity.class.getName(), next.getComponent().getClassName());

        // Pausing and then resuming is how the test comes back from the subscribe screen. On
        // resume, a non-subscriber's switch is forced off, the overlay returns and
        // toggle_button_status is stored as false.
        controller.pause().resume();
        assertFalse(b.shortcutSwitch.isChecked());
        assertEquals(View.VISIBLE, b.shortcutOverlay.getVisibility());
        assertFalse(prefs.getBoolean("toggle_button_status", true));
        assertEquals(View.INVISIBLE, b.watchPreview.getChildAt(0).getVisibility());
    }

    @Test
    public void digitalFaceReadsItsDataFile() {
        // With watch_type_digital true, the screen reads a digital face's data and the digital
        // corner views show.
        prefs.putBoolean("watch_type_digital", true);
        BaseActivityBinding b = open("Digital watch/free/digital_1").get().getBinding();
        assertEquals(View.VISIBLE, b.digitalTopLeft.getVisibility());
        assertEquals(View.VISIBLE, b.digitalBottomRight.getVisibility());

        // The screen expects the face path to match the stored watch type: with watch_type_digital
        // still true, setting up an analog path throws NullPointerException.
        assertThrows(NullPointerException.class, () -> open("Analog watch/free/analog_1"));
    }
}
