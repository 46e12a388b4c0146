/*
 * Small Context extensions: one logs at debug level, and one shows toasts and can be called from
 * any thread.
 */
package jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

/** Writes a line to the log. */
fun Context.log(tag: String, msg: String) {
    Log.d(tag, msg)
}

/** Shows a short toast; from a worker thread it goes through the main looper. */
fun Context.toast(msg: String) {
    // The application context is used, so the posted toast holds no reference to a short-lived
    // activity.
    val appContext = applicationContext
    // Always posted, even from the main thread, so the toast appears after the current work
    // finishes.
    Handler(Looper.getMainLooper()).post { Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show() }
}
