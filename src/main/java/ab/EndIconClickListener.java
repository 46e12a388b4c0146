/*
 * Opens the bottom-left shortcut dropdown when tapped, the same view that
 * BottomLeftDropdownClickListener opens; the view is read from the binding at construction.
 */
package ab;

import cb.ShortcutAdapter;

import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity.NeonMandalaShortcutActivity;


public final class EndIconClickListener extends DropdownOpener {
    public EndIconClickListener(NeonMandalaShortcutActivity activity, ShortcutAdapter adapter, int variant) {
        super(activity.getBinding().bottomLeftDropdown);
    }
}
