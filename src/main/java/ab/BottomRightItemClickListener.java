/*
 * Applies a bottom-right dropdown choice: the position goes into bottomRightPos, which Save stores
 * under "BOTTOM_RIGHT", and the chosen name appears in the preview's bottom-right corner.
 */
package ab;

import cb.ShortcutAdapter;

import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity.NeonMandalaShortcutActivity;

public final class BottomRightItemClickListener extends ShortcutItemClickListener {
    public BottomRightItemClickListener(NeonMandalaShortcutActivity activity, ShortcutAdapter adapter) {
        super(activity, adapter);
    }

    @Override
    protected void put(int position, String name) {
        activity.bottomRightPos = position;
        activity.getBinding().watchPreview.setBottomRight(name);
    }
}
