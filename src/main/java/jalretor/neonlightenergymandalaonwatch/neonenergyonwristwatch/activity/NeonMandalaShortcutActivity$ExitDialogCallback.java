/*
 * Dialog callback tied to a shortcut activity: confirming does nothing, while cancelling releases
 * that activity's ad controller.
 */
package jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity;

import za.DialogUtils;

public final class NeonMandalaShortcutActivity$ExitDialogCallback implements DialogUtils.Callback {
    public final NeonMandalaShortcutActivity activity;

    public NeonMandalaShortcutActivity$ExitDialogCallback(NeonMandalaShortcutActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
    }

    @Override
    public final void onCancel() {
        activity.getAdController().release();
    }
}
