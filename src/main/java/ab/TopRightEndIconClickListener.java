/*
 * Opens the top-right shortcut dropdown, the same view as TopRightDropdownClickListener, so both
 * taps show one list.
 */
package ab;

import cb.ShortcutAdapter;

import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity.NeonMandalaShortcutActivity;


public final class TopRightEndIconClickListener extends DropdownOpener {
    public TopRightEndIconClickListener(NeonMandalaShortcutActivity activity, ShortcutAdapter adapter) {
        super(activity.getBinding().topRightDropdown);
    }
}
