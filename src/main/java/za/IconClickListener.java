/*
 * Ties the inherited DropdownOpener behaviour to the bottom-right dropdown taken from the shortcut
 * screen's binding.
 */
package za;

import ab.DropdownOpener;

import cb.ShortcutAdapter;

import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity.NeonMandalaShortcutActivity;

public final class IconClickListener extends DropdownOpener {
    public IconClickListener(NeonMandalaShortcutActivity activity, int variant, ShortcutAdapter adapter) {
        super(activity.getBinding().bottomRightDropdown);
    }
}
