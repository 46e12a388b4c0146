/*
 * Applies a top-left dropdown choice: the position goes into topLeftPos, which Save stores under
 * "TOP_LEFT", and the chosen name appears in the preview's top-left corner.
 */
package ab;

import cb.ShortcutAdapter;

import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity.NeonMandalaShortcutActivity;

public final class TopLeftItemClickListener extends ShortcutItemClickListener {
    public TopLeftItemClickListener(NeonMandalaShortcutActivity activity, ShortcutAdapter adapter) {
        super(activity, adapter);
    }

    @Override
    protected void put(int position, String name) {
        activity.topLeftPos = position;
        activity.getBinding().watchPreview.setTopLeft(name);
    }
}
