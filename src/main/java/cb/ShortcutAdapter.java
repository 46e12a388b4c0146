/*
 * Feeds a corner's dropdown from a fixed String array, one line per name, using the platform's
 * simple dropdown row layout.
 */
package cb;

import android.content.Context;
import android.widget.ArrayAdapter;

/** The shortcut names in a corner's dropdown, in the order their positions are saved. */
public final class ShortcutAdapter extends ArrayAdapter<String> {
    public ShortcutAdapter(Context context, String[] items) {
        // Backed by the array itself, so add or remove on this adapter throws
        // UnsupportedOperationException.
        super(context, android.R.layout.simple_dropdown_item_1line, items);
    }
}
