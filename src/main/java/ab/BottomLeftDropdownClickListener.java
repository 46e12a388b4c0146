/*
 * Opens the bottom-left shortcut dropdown when tapped; the dropdown view is taken from the
 * activity's binding once, when the listener is built.
 */
package ab;

import cb.ShortcutAdapter;

import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity.NeonMandalaShortcutActivity;


public final class BottomLeftDropdownClickListener extends DropdownOpener {
    public BottomLeftDropdownClickListener(NeonMandalaShortcutActivity activity, ShortcutAdapter adapter) {
        super(activity.getBinding().bottomLeftDropdown);
    }
}
