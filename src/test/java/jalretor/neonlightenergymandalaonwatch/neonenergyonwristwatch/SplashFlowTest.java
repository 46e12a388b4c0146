/*
 * Covers three steps of the splash screen. It asks for an in-app update for a result, starts the
 * billing query once that result comes back, and after its timer opens either the subscribe screen
 * or the background chooser, depending on what the query stored. startAndAnswerUpdate supplies the
 * update answer and afterTimer advances the looper past the timer. The order matters, because
 * Premium is written only after the answer.
 */
package jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.google.android.play.core.install.model.AppUpdateType;

import java.time.Duration;

import inappupdate.updateimmediate.updateflexible.InAppUpdate;
import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity.NeonMandalaSelectWatchBGActivity;
import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity.NeonMandalaSplashActivity;
import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity.NeonMandalaSubscribeActivity;
import za.BillingPreferences;

@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {
    private final BillingPreferences prefs = new BillingPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void unpaid() {
        l3.b_2.clearTestPurchases();
    }

    /** Starts the splash and answers its update request with the given result. */
    private NeonMandalaSplashActivity startAndAnswerUpdate(int resultCode, Intent data) {
        NeonMandalaSplashActivity splash = Robolectric.buildActivity(NeonMandalaSplashActivity.class).setup().get();
        // The first for-result start must be the update screen, with request code 123 and the
        // flexible update type under "key"; any other first request fails here.
        ShadowActivity.IntentForResult update = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(InAppUpdate.class.getName(), update.intent.getComponent().getClassName());
        assertEquals(123, update.requestCode);
        assertEquals(AppUpdateType.FLEXIBLE, update.intent.getIntExtra("key", -1));
        // Feeding the result back is the point where the splash decides whether billing starts.
        shadowOf(splash).receiveResult(update.intent, resultCode, data);
        return splash;
    }

    private Intent afterTimer(NeonMandalaSplashActivity splash) {
        // Five seconds of looper time let the splash timer run, and the next started activity is
        // the screen it chose.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void launchGoesToSubscribeUnlessAPurchaseIsOwned() {
        Intent next = afterTimer(startAndAnswerUpdate(Activity.RESULT_OK, null));
        assertEquals(NeonMandalaSubscribeActivity.class.getName(), next.getComponent().getClassName());
        // With no owned purchase the subscribe screen opens, tagged with FROM "Splash", which lets
        // it go on to the background chooser later.
        assertEquals("Splash", next.getStringExtra("FROM"));
        assertFalse(prefs.isSubscribed());

        l3.b_2.addTestPurchase("premium");
        // Once a purchase is owned, the same start goes to the background chooser and stores
        // Premium as 1.
        next = afterTimer(startAndAnswerUpdate(Activity.RESULT_OK, null));
        assertEquals(NeonMandalaSelectWatchBGActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(prefs.isSubscribed());
        assertTrue(prefs.isPremium());
        assertEquals(1, prefs.getInt("Premium", 0));
    }

    @Test
    public void updateResultStartsBillingUnlessItAsksToClose() {
        l3.b_2.addTestPurchase("premium");
        NeonMandalaSplashActivity closed = startAndAnswerUpdate(Activity.RESULT_CANCELED,
                new Intent().putExtra("from", 123456));
        assertTrue(closed.isFinishing());
        assertFalse("billing must not start", prefs.isPremium());

        NeonMandalaSplashActivity cancelled = startAndAnswerUpdate(Activity.RESULT_CANCELED, null);
        assertFalse(cancelled.isFinishing());
        // A plain RESULT_CANCELED does not close the splash, and billing runs, so the owned
        // purchase sets Premium.
        assertTrue("billing starts on any other result", prefs.isPremium());

        // Premium is reset by hand because it carries over between splash instances within one
        // test.
        prefs.putInt("Premium", 0);
        startAndAnswerUpdate(Activity.RESULT_OK, null);
        assertTrue("billing starts on RESULT_OK", prefs.isPremium());
    }

    @Test
    public void lastPositionsBecomeTheCurrentSelection() {
        prefs.putInt("selected_digital_last_pos", 3);
        prefs.putInt("selected_analog_last_pos", 2);
        prefs.putInt("selected_digital_pos", 9);
        // Setup alone copies the stored last positions into the current ones, overwriting the 9
        // stored for digital with 3.
        Robolectric.buildActivity(NeonMandalaSplashActivity.class).setup();
        assertEquals(3, prefs.getInt("selected_digital_pos", -1));
        assertEquals(2, prefs.getInt("selected_analog_pos", -1));
    }
}
