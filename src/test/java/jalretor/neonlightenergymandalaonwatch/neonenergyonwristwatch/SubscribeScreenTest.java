/*
 * Tests the subscribe screen's two buttons. open builds it with or without a FROM extra, because
 * where continue leads depends on whether that extra is "Splash".
 */
package jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity.NeonMandalaSelectWatchBGActivity;
import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity.NeonMandalaSubscribeActivity;
import za.BillingPreferences;

@RunWith(RobolectricTestRunner.class)
public class SubscribeScreenTest {

    private NeonMandalaSubscribeActivity open(String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NeonMandalaSubscribeActivity.class);
        // A null argument leaves the extra out entirely, the case where the screen is opened from
        // anywhere other than the splash.
        if (from != null) {
            intent.putExtra("FROM", from);
        }
        return Robolectric.buildActivity(NeonMandalaSubscribeActivity.class, intent).setup().get();
    }

    @Test
    public void buyingAnswersUnpaidAndSaysSo() {
        l3.b_2.clearTestPurchases();
        NeonMandalaSubscribeActivity screen = open("Splash");
        // Buying with no owned purchase shows the purchase-not-completed toast, stores nothing and
        // leaves the screen open.
        screen.findViewById(R.id.buyButton).performClick();
        assertEquals(screen.getString(R.string.purchase_not_completed), ShadowToast.getTextOfLatestToast());
        // A fresh BillingPreferences reads the same file, so this checks what was stored.
        assertFalse(new BillingPreferences(screen).isPremium());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void goingOnOpensBackgroundScreenOnlyFromSplash() {
        NeonMandalaSubscribeActivity fromSplash = open("Splash");
        fromSplash.findViewById(R.id.continueButton).performClick();
        Intent next = shadowOf(fromSplash).getNextStartedActivity();
        assertEquals(NeonMandalaSelectWatchBGActivity.class.getName(), next.getComponent().getClassName());
        // From the splash, continue starts the background chooser and finishes; from elsewhere it
        // only finishes, which returns to whatever opened the screen.
        assertTrue(fromSplash.isFinishing());

        NeonMandalaSubscribeActivity fromElsewhere = open(null);
        fromElsewhere.findViewById(R.id.continueButton).performClick();
        assertNull(shadowOf(fromElsewhere).getNextStartedActivity());
        assertTrue(fromElsewhere.isFinishing());
    }
}
