/*
 * Opens the top-left shortcut dropdown, the same view as TopLeftDropdownClickListener, so both
 * taps show one list.
 */
package ab;

import cb.ShortcutAdapter;

import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity.NeonMandalaShortcutActivity;


public final class TopLeftEndIconClickListener extends DropdownOpener {
    public TopLeftEndIconClickListener(NeonMandalaShortcutActivity activity, ShortcutAdapter adapter) {
        super(activity.getBinding().topLeftDropdown);
    }
}
