/*
 * Reacts to a tap on the shortcut switch. For a subscriber, it shows or hides the preview's corner
 * names and the overlay to match the switch, and it marks unsaved changes; nothing is stored until
 * Save.
 */
package ab;

import android.content.Intent;
import android.view.View;

import db.BaseActivityBinding;

import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity.NeonMandalaShortcutActivity;
import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity.NeonMandalaSubscribeActivity;

/**
 * The shortcut switch: a subscriber turns the corner shortcuts on or off (saved with Save);
 * anyone else goes to the subscribe screen, and onResume settles the switch on return.
 */
public final class ShortcutSwitchClickListener implements View.OnClickListener {
    private final NeonMandalaShortcutActivity activity;

    public ShortcutSwitchClickListener(NeonMandalaShortcutActivity activity, int variant) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Android toggles the switch before calling this listener, so a non-subscriber's tap has
        // already flipped it.
        if (!activity.getPrefs().isSubscribed()) {
            // Set before the screen is left, so the activity can act on it after the subscribe
            // screen closes.
            activity.pendingToggle = true;
            activity.startActivity(new Intent(activity, NeonMandalaSubscribeActivity.class));
            return;
        }
        BaseActivityBinding binding = activity.getBinding();
        boolean isOn = binding.shortcutSwitch.isChecked();
        // Off shows the overlay and on hides it; for example, turning the switch on hides the
        // overlay and makes all four corner labels visible.
        binding.shortcutOverlay.setVisibility(isOn ? View.GONE : View.VISIBLE);
        binding.watchPreview.setShortCutVisible(isOn);
        activity.hasChanges = true;
    }
}
