/*
 * Opens the bottom-right shortcut dropdown when tapped; the dropdown view is taken from the
 * activity's binding once, in the constructor.
 */
package ab;

import cb.ShortcutAdapter;

import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity.NeonMandalaShortcutActivity;


public final class DropdownClickListener extends DropdownOpener {
    public DropdownClickListener(NeonMandalaShortcutActivity activity, ShortcutAdapter adapter, int variant) {
        super(activity.getBinding().bottomRightDropdown);
    }
}
