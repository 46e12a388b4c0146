/*
 * Shows an alert in one call and forwards its two button taps to a single Callback object. No
 * dialog handle is returned, so callers react only through the callback.
 */
package za;

import android.app.AlertDialog;
import android.content.Context;

/** A question with two answers: the positive button confirms, the negative one cancels. */
public final class DialogUtils {
    private DialogUtils() {
    }

    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    public static void showDialog(Context context, String title, String message, String negative, String positive,
                                  boolean cancelable, Callback callback) {
        // When cancelable is true, back or an outside tap closes the dialog without calling either
        // callback method, because only the two button listeners reach the callback.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setNegativeButton(negative, (dialog, which) -> callback.onCancel())
                .setPositiveButton(positive, (dialog, which) -> callback.onConfirm())
                .show();
    }
}
