/*
 * Checks the watch-background chooser through its views. openLoaded builds the screen and polls
 * until the list has rows, faces reads the rows' content descriptions in order, and proBadge reads
 * one row's second child. Tests write preferences before opening because the screen reads them
 * when it is built. These writes carry on into later openings within the same test.
 */
package jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import db.BaseActivityBinding;
import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity.NeonMandalaSelectWatchBGActivity;
import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity.NeonMandalaShortcutActivity;
import za.BillingPreferences;

@RunWith(RobolectricTestRunner.class)
public class BackgroundScreenTest {
    /**
     * Paths as they appear in the rows' content descriptions; the middle folder is free, pro or
     * new.
     */
    private static final String FREE_1 = "Analog watch/free/analog_1";
    private static final String FREE_2 = "Analog watch/free/analog_2";
    private static final String PRO_3 = "Analog watch/pro/analog_3";
    private static final String NEW_4 = "Analog watch/new/analog_4";

    /**
     * Opens the same file the screen reads, so values put here are what the screen sees at setup.
     */
    private final BillingPreferences prefs = new BillingPreferences(RuntimeEnvironment.getApplication());

    /** Opens the screen and waits for the face list that loadData builds off the main thread. */
    static NeonMandalaSelectWatchBGActivity openLoaded() throws InterruptedException {
        NeonMandalaSelectWatchBGActivity screen =
                Robolectric.buildActivity(NeonMandalaSelectWatchBGActivity.class).setup().get();
        // Waits at most about two seconds, 200 rounds of 10 ms, and idles the main looper each
        // round so posted results reach the list. If the list is still empty after that, it is
        // returned as is and the assertions fail.
        for (int i = 0; i < 200 && screen.getBinding().rvWatchBg.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return screen;
    }

    private static List<String> faces(NeonMandalaSelectWatchBGActivity screen) {
        List<String> shown = new ArrayList<>();
        ViewGroup list = screen.getBinding().rvWatchBg;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Keeps row order, which is the order the assertions compare against.
            shown.add(list.getChildAt(i).getContentDescription().toString());
        }
        return shown;
    }

    private static int proBadge(NeonMandalaSelectWatchBGActivity screen, int item) {
        // Child 1 of a row is the view whose visibility the tests treat as the pro badge, so this
        // depends on the child order of the row layout.
        return ((ViewGroup) screen.getBinding().rvWatchBg.getChildAt(item)).getChildAt(1).getVisibility();
    }

    @Test
    public void listsFacesSelectedFirstInFreeOrPremiumOrder() throws InterruptedException {
        NeonMandalaSelectWatchBGActivity free = openLoaded();
        // With nothing stored, the free faces come first, then the pro one, then a row whose
        // description is the text "null". Only row 2 shows the badge.
        assertEquals(Arrays.asList(FREE_1, FREE_2, PRO_3, "null"), faces(free));
        assertEquals(View.VISIBLE, proBadge(free, 2));
        assertEquals(View.GONE, proBadge(free, 0));

        prefs.putInt("selected_analog_pos", 2);
        // Storing position 2 moves the pro face to the top and keeps the others in their earlier
        // order.
        assertEquals(Arrays.asList(PRO_3, FREE_1, FREE_2, "null"), faces(openLoaded()));

        prefs.putInt("Premium", 1);
        NeonMandalaSelectWatchBGActivity premium = openLoaded();
        // With Premium 1 and position 2 still stored, the new face takes the place of the first
        // free one. The badge on the selected pro row is hidden.
        assertEquals(Arrays.asList(PRO_3, NEW_4, FREE_2, "null"), faces(premium));
        assertEquals(View.GONE, proBadge(premium, 0));
    }

    @Test
    public void tabsSwitchTheVisibleState() throws InterruptedException {
        BaseActivityBinding b = openLoaded().getBinding();
        // The digital tab shows its marker and the time-format toggle and turns the digital label
        // black; the analog tab reverses all four.
        b.llDigital.performClick();
        assertTrue(b.llDigital.isSelected());
        assertEquals(View.VISIBLE, b.selectdDigital.getVisibility());
        assertEquals(View.GONE, b.selectdAnalog.getVisibility());
        assertEquals(View.VISIBLE, b.toggleTimeFormat.getVisibility());
        assertEquals(Color.BLACK, b.tvDigital.getCurrentTextColor());

        b.llAnalog.performClick();
        assertTrue(b.llAnalog.isSelected());
        assertEquals(View.GONE, b.selectdDigital.getVisibility());
        assertEquals(View.VISIBLE, b.selectdAnalog.getVisibility());
        assertEquals(View.GONE, b.toggleTimeFormat.getVisibility());
        assertEquals(Color.WHITE, b.tvDigital.getCurrentTextColor());
    }

    @Test
    public void previewShowsSavedShortcutsAndToggle() throws InterruptedException {
        // Stored positions 5 and 10 show as "G.Maps" top-left and "Translate" bottom-right. The
        // two corners with nothing stored show "Calendar" and "Find.Phone".
        prefs.putInt("TOP_LEFT", 5);
        prefs.putInt("BOTTOM_RIGHT", 10);
        prefs.putBoolean("toggle_button_status", true);
        ViewGroup preview = openLoaded().getBinding().watchPreview;
        String[] expected = {"G.Maps", "Calendar", "Find.Phone", "Translate"};
        for (int corner = 0; corner < 4; corner++) {
            TextView label = (TextView) preview.getChildAt(corner);
            assertEquals(expected[corner], label.getText().toString());
            assertEquals(View.VISIBLE, label.getVisibility());
        }

        prefs.putBoolean("toggle_button_status", false);
        preview = openLoaded().getBinding().watchPreview;
        // Turning the toggle off makes the labels INVISIBLE, which keeps their space in the
        // preview layout.
        assertEquals(View.INVISIBLE, preview.getChildAt(0).getVisibility());
    }

    @Test
    public void previewTapOpensShortcutScreenForTheSelectedFace() throws InterruptedException {
        prefs.putInt("selected_analog_pos", 2);
        NeonMandalaSelectWatchBGActivity screen = openLoaded();
        screen.getBinding().watchPreview.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NeonMandalaShortcutActivity.class.getName(), next.getComponent().getClassName());
        // The intent carries the selected face's path and its position, the two extras the
        // shortcut screen is opened with in its own tests.
        assertEquals(PRO_3, next.getStringExtra("selected_url_list"));
        assertEquals(2, next.getIntExtra("selected_pos", -1));
    }

    @Test
    public void backLeavesTheApp() throws InterruptedException {
        NeonMandalaSelectWatchBGActivity screen = openLoaded();
        screen.onBackPressed();
        // onBackPressed finishes this screen at once, with no dialog in between.
        assertTrue(screen.isFinishing());
    }
}
