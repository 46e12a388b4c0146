/*
 * Tracks whether connected Wear devices are reachable and whether they have the app, and reports
 * this to a ButterflyOnWatchState listener. verifyInstallation starts two independent requests, a
 * capability lookup and a connected-nodes query, whose completion callbacks store their results in
 * wearNodesWithApp and allConnectedNodes. Each callback then calls verifyNodeAndUpdateUI, which
 * compares the two sets once both are known. The results can arrive in either order, so null means
 * "not yet known". listener must be assigned before any request completes, and mGoogleApiClient
 * before ConnectedNodesTask runs.
 */
package jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.internal.zabe
import com.google.android.gms.common.internal.PendingResultUtil
import com.google.android.gms.wearable.CapabilityApi
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.internal.zzan
import com.google.android.gms.wearable.internal.zzv
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private const val TAG = "app"

class NeonMandalaConnectionHelper(val context: Context) {
    /**
     * Only ConnectedNodesTask reads this; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mGoogleApiClient: zabe

    lateinit var listener: ButterflyOnWatchState

    /**
     * Nodes reported by the capability request as having the app installed.
     */
    var wearNodesWithApp: Set<Node>? = null

    /**
     * Stays null until the connected-nodes request succeeds, so null (still waiting) is kept apart
     * from an empty list (no devices).
     */
    var allConnectedNodes: List<Node>? = null

    /**
     * Handler() with no arguments binds to the Looper of the constructing thread, so the helper
     * must be created on a thread that has one, and onReceiveResult runs there.
     */
    @SuppressLint("RestrictedApi")
    val mResultReceiver = object : ResultReceiver(Handler()) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            super.onReceiveResult(resultCode, resultData)

            log(context, "common", "onReceiveResult: $resultCode")
            // Result code 0 is ignored, 1 shows a toast, and any other code throws
            // IllegalStateException on the handler's thread.
            when (resultCode) {
                0 -> {
                    // Play Store request succeeded, nothing to report.
                }
                1 -> toast(
                    context,
                    "Play Store Request Failed. Wear device(s) may not support Play Store, " +
                            " that is, the Wear device may be version 1.0."
                )
                else -> throw IllegalStateException("Unexpected result $resultCode")
            }
        }
    }

    /**
     * Updates the screen based on whether the app and nodes is still installed.
     */
    fun verifyNodeAndUpdateUI() {
        log(context, TAG, "verifyNodeAndUpdateUI")

        // Copying the mutable properties into locals lets the null checks smart-cast them, since a
        // callback may reassign the fields.
        val allConnectedNodes1 = allConnectedNodes
        val wearNodesWithApp1 = wearNodesWithApp
        if (wearNodesWithApp1 == null || allConnectedNodes1 == null) {
            log(
                context,
                TAG,
                "verifyNodeAndUpdateUI: Waiting on Results for both connected nodes and nodes with app"
            )
            listener.isWearConnected()
        } else if (allConnectedNodes1.isEmpty()) {
            log(context, TAG, "verifyNodeAndUpdateUI: Connected nodes empty")
            listener.isWearConnected()
        } else if (wearNodesWithApp1.isEmpty()) {
            log(context, TAG, "verifyNodeAndUpdateUI: Nodes with app empty")
            listener.isWearAppInstalled(false)

        } else {

            // Collect the connected nodes that are missing from the nodes with the app
            val remaining: MutableList<Node> = ArrayList()
            // Collects the connected nodes absent from the capability result. For example, with
            // connected {A, B} and app nodes {A}, remaining is [B].
            for (node in allConnectedNodes1) {
                if (!wearNodesWithApp1.contains(node)) {
                    remaining.add(node)
                }
            }


            // A false report happens only when at least one connected node lacks the app. When
            // every connected node has it, nothing is reported here, because the capability
            // callback already sent isWearAppInstalled(true).
            if (!remaining.isEmpty()) {
                val sb = StringBuilder()
                val iterator: Iterator<Node> = remaining.iterator()
                while (iterator.hasNext()) {
                    val node = iterator.next()
                    if (sb.length > 0) {
                        sb.append(", ")
                    }
                    sb.append(node.displayName)
                }

                listener.isWearAppInstalled(false)

            }

        }
    }



    /**
     * Find the connected nodes
     */
    fun CoroutineScope.verifyInstallation() {
        // Both inner coroutines only register Task listeners and return at once, so the two
        // results come back through the callbacks in whichever order they finish.
        launch {
            launch {
                // Capability lookup across all nodes (filter 0)
                val api: GoogleApi<*> = zzan(context, GoogleApi.Settings.DEFAULT_SETTINGS)
                val client = api.zai
                val pendingResult = zzv(client, 0)
                client.zaa.zad(0, pendingResult)
                // Wraps the pending capability result in a Task whose value is the capability
                // itself, so its nodes can be read in the listener.
                PendingResultUtil.toTask(pendingResult) { result: CapabilityApi.GetCapabilityResult ->
                    result.capability
                }.apply {
                    addOnCompleteListener {
                        if (it.isSuccessful) {
                            log(context, TAG, "Capability request succeeded.")
                            wearNodesWithApp = it.result.nodes
                            log(context, TAG, "wearNodesWithApp:" + wearNodesWithApp!!.size)
                            // When at least one node has the app, both states are reported at
                            // once. Otherwise the outcome depends on whether the connected-nodes
                            // result has arrived yet.
                            if (wearNodesWithApp!!.isNotEmpty()) {
                                listener.isWearConnected()
                                listener.isWearAppInstalled(true)
                            } else {
                                if (allConnectedNodes != null) {
                                    log(
                                        context,
                                        TAG,
                                        "allConnectedNodes:" + allConnectedNodes!!.size
                                    )
                                    if (allConnectedNodes!!.isEmpty()) {
                                        listener.isWearConnected()
                                    } else {
                                        listener.isWearConnected()
                                        listener.isWearAppInstalled(false)
                                    }
                                } else {
                                    listener.isWearAppInstalled(false)
                                }
                            }
                            // This can report again over the calls above, because
                            // verifyNodeAndUpdateUI applies its own checks to the same fields.
                            verifyNodeAndUpdateUI()
                        } else {
                            // On failure wearNodesWithApp stays null, so later
                            // verifyNodeAndUpdateUI calls take the waiting branch.
                            log(
                                context, TAG,
                                "Capability request failed to return any results."
                            )
                        }
                    }
                }
            }

            launch {
                log(context, TAG, "findAllWearDevices")
                Wearable.getNodeClient(context).connectedNodes.apply {
                    addOnCompleteListener {
                        if (it.isSuccessful) {
                            log(
                                context, TAG,
                                "ConnectedNodes request succeeded."
                            )
                            allConnectedNodes = it.result
                            if (allConnectedNodes != null) {
                                // isWearConnected fires once per node, so two nodes give two
                                // calls. With zero nodes nothing fires here, but
                                // verifyNodeAndUpdateUI then takes its empty branch and calls it.
                                for (node in allConnectedNodes!!) {
                                    listener.isWearConnected()
                                    log(
                                        context, TAG,
                                        "onComplete: allConnectedNodes " + node.displayName
                                    )
                                }
                            }
                            verifyNodeAndUpdateUI()
                        } else {
                            log(
                                context, TAG,
                                "ConnectedNodes request failed to return any results."
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Outcome hooks for ConnectedNodesTask: success when a connected node is found, failed
     * otherwise.
     */
    interface Callback {
        fun success()
        fun failed()
    }

    /**
     * Task that looks up the connected Wear devices, blocking until the result arrives,
     * and reports the outcome on [callback].
     *
     * @param callback notified whether any device is connected
     */

    class ConnectedNodesTask(
       private val helper: NeonMandalaConnectionHelper, private val callback: Callback
    ) : Runnable  {
        /**
         * await() blocks the calling thread until the node list arrives, so run() belongs on a
         * worker thread.
         */
        override fun run() {
            val nodes: List<Node> = Wearable.NodeApi.getConnectedNodes(
                helper.mGoogleApiClient
            ).await().nodes
            // Only emptiness matters: one or more connected nodes means success.
            if (nodes.isNotEmpty()) {
                val node = nodes[0]
                val nodeId: String = node.id
                callback.success()
            } else {
                callback.failed()
            }
        }
    }

    /**
     * isWearConnected carries no argument and is called both when nodes exist and when none do, so
     * it acts as a prompt to refresh rather than a yes-or-no answer.
     */
    interface ButterflyOnWatchState {
        fun isWearConnected()
        fun isWearAppInstalled(status: Boolean)
    }
}
