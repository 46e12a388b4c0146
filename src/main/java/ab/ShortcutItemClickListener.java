/*
 * Base for the four corner item listeners. When a dropdown row is chosen, it looks up the row's
 * name in the shared adapter and hands the position and name to the subclass's put, which updates
 * one corner. Only after that is the activity marked as changed.
 */
package ab;

import android.view.View;
import android.widget.AdapterView;

import cb.ShortcutAdapter;

import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity.NeonMandalaShortcutActivity;

/** A corner's dropdown choice: puts the shortcut on that corner and marks unsaved changes. */
public abstract class ShortcutItemClickListener implements AdapterView.OnItemClickListener {
    protected final NeonMandalaShortcutActivity activity;
    private final ShortcutAdapter adapter;

    protected ShortcutItemClickListener(NeonMandalaShortcutActivity activity, ShortcutAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The number kept is the adapter position, so the fourth row gives 3; it maps back to a
        // name only while the adapter keeps that order.
        put(position, adapter.getItem(position));
        // Set after put; SyncSucceededRunnable clears it again once the watch has the shortcuts.
        activity.hasChanges = true;
    }

    /** Stores the position for the corner and shows the name on the preview. */
    protected abstract void put(int position, String name);
}
