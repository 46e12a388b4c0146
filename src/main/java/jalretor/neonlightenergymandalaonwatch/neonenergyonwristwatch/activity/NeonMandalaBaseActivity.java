/*
 * Gives its screens one lazily built view binding, one lazily built preferences object and one ad
 * controller. It also holds a fixed table that turns a saved corner position back into a shortcut
 * name. The public fields are plain, unsynchronized state that is set from outside.
 */
package jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity;

import androidx.appcompat.app.AppCompatActivity;

import db.BaseActivityBinding;

import fb.AdController;

import za.BillingPreferences;

/**
 * Base of the background and shortcut screens: one binding of the shared layout, the app's
 * preferences, the selected face and its position for each watch type, and unsaved changes.
 */
public class NeonMandalaBaseActivity extends AppCompatActivity {

    /** The shortcuts in the order their positions are saved; 0 is "None". */
    private static final String[] SHORTCUT_NAMES = {"None", "Alarm", "Calendar", "Find.Phone", "Flash", "G.Maps", "G.Play", "Settings", "Stopwatch", "Timer", "Translate"};

    private BaseActivityBinding binding;
    private BillingPreferences preferences;
    private final AdController adController = new AdController();

    /** The selected face's folder in the assets. */
    public String assetFolder;
    public boolean hasChanges;
    public int digitalSelectedIndex;
    public int analogSelectedIndex;

    public final BaseActivityBinding getBinding() {
        // Built on the first call, so the first caller's thread inflates it; later calls return
        // the same object, and no lock guards this.
        if (binding == null) {
            binding = BaseActivityBinding.inflate(getLayoutInflater());
        }
        return binding;
    }

    public final BillingPreferences getPrefs() {
        // The same lazy pattern; prefs() below returns this very object.
        if (preferences == null) {
            preferences = new BillingPreferences(this);
        }
        return preferences;
    }

    public final BillingPreferences prefs() {
        return getPrefs();
    }

    public final AdController getAdController() {
        return adController;
    }

    /** The name of the shortcut saved at this position. */
    public final String shortcutForPosition(int position) {
        // Position 0 gives "None" and 5 gives "G.Maps"; anything outside 0 to 10 throws
        // ArrayIndexOutOfBoundsException.
        return SHORTCUT_NAMES[position];
    }

    public final String complicationName(int position) {
        // Uses the same table, so complications and shortcuts share names and positions.
        return shortcutForPosition(position);
    }
}
