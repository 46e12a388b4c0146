/*
 * Opens the top-right shortcut dropdown when tapped; the dropdown view is read from the activity's
 * binding once, in the constructor.
 */
package ab;

import cb.ShortcutAdapter;

import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity.NeonMandalaShortcutActivity;


public final class TopRightDropdownClickListener extends DropdownOpener {
    public TopRightDropdownClickListener(NeonMandalaShortcutActivity activity, ShortcutAdapter adapter) {
        super(activity.getBinding().topRightDropdown);
    }
}
