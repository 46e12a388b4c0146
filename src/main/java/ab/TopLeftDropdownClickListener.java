/*
 * Opens the top-left shortcut dropdown when tapped; the dropdown view is read from the activity's
 * binding once, in the constructor.
 */
package ab;

import cb.ShortcutAdapter;

import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity.NeonMandalaShortcutActivity;


public final class TopLeftDropdownClickListener extends DropdownOpener {
    public TopLeftDropdownClickListener(NeonMandalaShortcutActivity activity, ShortcutAdapter adapter) {
        super(activity.getBinding().topLeftDropdown);
    }
}
