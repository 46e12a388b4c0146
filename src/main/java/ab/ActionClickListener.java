/*
 * Saves the shortcut screen's state when its button is tapped. The four corner positions, set
 * earlier by the corner item listeners, and the switch's current state go into the preferences,
 * and then the switch state is passed to the activity's updateShortcut.
 */
package ab;

import android.view.View;

import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity.NeonMandalaShortcutActivity;

import za.BillingPreferences;

/** Save: stores the four corners and the switch, then sends them to the watch. */
public final class ActionClickListener implements View.OnClickListener {
    private final NeonMandalaShortcutActivity activity;

    public ActionClickListener(NeonMandalaShortcutActivity activity, int variant) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BillingPreferences prefs = activity.getPrefs();
        prefs.putInt("TOP_LEFT", activity.topLeftPos);
        prefs.putInt("TOP_RIGHT", activity.topRightPos);
        prefs.putInt("BOTTOM_LEFT", activity.bottomLeftPos);
        prefs.putInt("BOTTOM_RIGHT", activity.bottomRightPos);
        boolean isToggleOn = activity.getBinding().shortcutSwitch.isChecked();
        prefs.putBoolean("toggle_button_status", isToggleOn);
        // Runs after every write, so the stored values are already in place when updateShortcut is
        // called.
        activity.updateShortcut(isToggleOn);
    }
}
