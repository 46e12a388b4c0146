/*
 * Applies a bottom-left dropdown choice: the position goes into bottomLeftPos, which Save stores
 * under "BOTTOM_LEFT", and the chosen name appears in the preview's bottom-left corner.
 */
package ab;

import cb.ShortcutAdapter;

import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity.NeonMandalaShortcutActivity;

public final class BottomLeftItemClickListener extends ShortcutItemClickListener {
    public BottomLeftItemClickListener(NeonMandalaShortcutActivity activity, ShortcutAdapter adapter) {
        super(activity, adapter);
    }

    @Override
    protected void put(int position, String name) {
        activity.bottomLeftPos = position;
        activity.getBinding().watchPreview.setBottomLeft(name);
    }
}
