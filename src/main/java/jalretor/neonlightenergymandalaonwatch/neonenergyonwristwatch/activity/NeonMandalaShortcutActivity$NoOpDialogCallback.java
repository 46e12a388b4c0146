/*
 * Dialog callback whose confirm and cancel handlers are both empty, so neither outcome has any
 * effect.
 */
package jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity;

import za.DialogUtils;

public final class NeonMandalaShortcutActivity$NoOpDialogCallback implements DialogUtils.Callback {

    @Override
    public final void onConfirm() {
    }

    @Override
    public final void onCancel() {
    }

}
