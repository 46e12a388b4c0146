/*
 * Applies a top-right dropdown choice: the position goes into topRightPos, which Save stores under
 * "TOP_RIGHT", and the chosen name appears in the preview's top-right corner.
 */
package ab;

import cb.ShortcutAdapter;

import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity.NeonMandalaShortcutActivity;

public final class TopRightItemClickListener extends ShortcutItemClickListener {
    public TopRightItemClickListener(NeonMandalaShortcutActivity activity, ShortcutAdapter adapter) {
        super(activity, adapter);
    }

    @Override
    protected void put(int position, String name) {
        activity.topRightPos = position;
        activity.getBinding().watchPreview.setTopRight(name);
    }
}
