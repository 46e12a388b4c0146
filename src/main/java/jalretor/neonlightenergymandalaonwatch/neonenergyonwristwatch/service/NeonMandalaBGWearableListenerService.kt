/*
 * Receives background settings sent over the Wearable Data Layer, stores them in the app's
 * SharedPreferences, saves each attached asset as a file, and signals listeners in the same
 * process through a local broadcast. onCreate builds the shared editor that every handler writes
 * through, so it must run first. onDataChanged keeps only changed items on one path, copies their
 * toggle strings, settings and assets into preferences (assets through loadByteArrayFromAsset),
 * then broadcasts and, if NeonMandalaWatchFace is not among the running services, messages the
 * first connected node from a separate thread. onMessageReceived handles toggle strings and
 * loading start/stop signals, each ending in the same broadcast action.
 */
package jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.service

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.data.DataBufferIterator
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.WearableListenerService

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.NeonMandalaWatchFace
import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.R

import org.apache.commons.io.FileUtils

class NeonMandalaBGWearableListenerService : WearableListenerService() {
    /**
     * Set once in onCreate and shared by all handlers; until then it is null and each `editor!!`
     * would throw.
     */
    var editor: SharedPreferences.Editor? = null
    /**
     * Highest "time" value seen by this service instance; it is only raised, lives in memory, and
     * starts again at 0 whenever a new instance is created.
     */
    var latestTimestamp : Long=0
    /**
     * Compared against messageEvent.path in onMessageReceived, together with "/message_path".
     */
    val START_LOADING_PATH = "/neonmandala_wear_start_loading"
    val STOP_LOADING_PATH = "/neonmandala_wear_stop_loading"

    /**
     * Kept between calls: analog events overwrite it (falling back to "#eec869" when the key is
     * missing), digital events leave it unchanged, and it is only written to preferences in the
     * analog branch.
     */
    var colorcomplication = "#FFBDBE"

    override fun onCreate() {
        super.onCreate()
        // The preference file is named by the app_name string resource, so any reader that opens
        // preferences by that same name sees what this service writes.
        val myPrefs = resources.getString(R.string.app_name)
        val sharedPref = this.getSharedPreferences(
            myPrefs,
            Context.MODE_PRIVATE
        )
        // Each put below is followed by apply(), which commits in memory at once and writes to
        // disk asynchronously.
        editor = sharedPref!!.edit()

        log(
            "common",
            "NeonMandalaBGWearableListenerService - onCreate"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDataChanged(dataEvents: DataEventBuffer) {

        // Only TYPE_CHANGED events whose path is exactly "/neonmandaladata" are kept; deletions
        // and other paths are dropped here.
        val events: MutableList<DataEvent> = ArrayList()
        val iterator = DataBufferIterator(
            dataEvents
        )
        while (iterator.hasNext()) {
            val event = iterator.next()
            if (event.type == DataEvent.TYPE_CHANGED) {
                if (event.dataItem.uri.path == "/neonmandaladata") {
                    events.add(event)
                }
            }
        }
        // A buffer with no changed background, such as a deletion, leaves the stored settings alone.
        if (events.isEmpty()) return

        // The last matching event's values win over these defaults.
        var digital = false
        var is24Hour = true
        var size = 0
        var hour_offset = 57
        var minute_offset = 51
        var second_offset = 92
        var jsonString: String? = ""
        var timeStamp: Long = 0


        for (tempEvent in events) {
            val dataItem = tempEvent.dataItem
                ?: throw IllegalArgumentException("dataItem must not be null")

            val dataMapItem = DataMapItem.fromDataItem(dataItem)

            val dataMap = dataMapItem.dataMap

            // DataMap getters return false, 0 or null for a missing key, so an absent "type" is
            // treated as analog.
            digital = dataMap.getBoolean("type")
            is24Hour = dataMap.getBoolean("is24Hour")
            jsonString =
                dataMap.getString("jsonString") ?: ""

            var shortcutString =
                dataMap.getString("shortcutString") ?: ""

            var complicationString =
                dataMap.getString("complicationString") ?: ""

            // Splitting "toggleShort_true_1_2_3_4" gives six parts: status true, tl=1, tr=2, bl=3,
            // br=4. An empty string splits to [""], so neither prefix check matches and nothing is
            // written; fewer parts or a non-numeric position throws instead.
            var sharedShortcutValue = shortcutString.split("_")

            var sharedComplicationValues = complicationString.split("_")

            if (sharedShortcutValue[0] == "toggleShort") {
                editor!!.putBoolean(
                    "toggle_button_status",
                    sharedShortcutValue[1].toBoolean()
                ).apply()
                editor!!.putInt("tl_position", sharedShortcutValue[2].toInt()).apply()
                editor!!.putInt("tr_position", sharedShortcutValue[3].toInt()).apply()
                editor!!.putInt("bl_position", sharedShortcutValue[4].toInt()).apply()
                editor!!.putInt("br_position", sharedShortcutValue[5].toInt()).apply()
            }

            // Here "toggleCom_false_3_5" sets status false, l=3, r=5; toBoolean is true only for
            // "true" in any letter case.
            if (sharedComplicationValues[0] == "toggleCom") {
                editor!!.putBoolean(
                    "toggle_button_complication_status",
                    sharedComplicationValues[1].toBoolean()
                )
                    .apply()
                editor!!.putInt("l_position", sharedComplicationValues[2].toInt()).apply()
                editor!!.putInt("r_position", sharedComplicationValues[3].toInt()).apply()
            }

            log(
                "common",
                "jsonString  :: $jsonString"
            )

            // Both branches read "size" and save that many assets; only the analog branch also
            // reads the three offsets and the complication color.
            if (digital) {
                size = dataMap.getInt("size")

                log(
                    "common",
                    "size  :: $size"
                )

                // Key "i" holds the name of a second key that holds the Asset; with size 2 the
                // lookups are "0" and "1". A missing name makes assetKey null and `!!` throws,
                // aborting the whole callback.
                for (i in 0 until size) {
                    log(
                        "common",
                        "i  :: $i"
                    )
                    val assetKey = dataMap.getString(i.toString())
                    log(
                        "common",
                        "assetKey  :: $assetKey"
                    )
                    val asset = dataMap.getAsset(assetKey!!)
                    loadByteArrayFromAsset(
                        asset, assetKey, i, digital
                    )
                }

            } else {
                size = dataMap.getInt("size")

                log(
                    "common",
                    "size  :: $size"
                )
                // Missing offset keys read as 0, replacing the defaults above.
                hour_offset = dataMap.getInt("hour_offset")
                minute_offset = dataMap.getInt("minute_offset")
                second_offset = dataMap.getInt("second_offset")
                colorcomplication = dataMap.getString("complication_color") ?: "#eec869"

                for (i in 0 until size) {
                    log(
                        "common",
                        "i  :: $i"
                    )
                    val assetKey = dataMap.getString(i.toString())
                    log(
                        "common",
                        "assetKey  :: $assetKey"
                    )
                    val asset = dataMap.getAsset(assetKey!!)
                    loadByteArrayFromAsset(
                        asset, assetKey, i, digital
                    )

                }


            }
            // An older time leaves latestTimestamp unchanged (latest 500, event 400 stays 500),
            // but that event's other settings are still applied.
            timeStamp = dataMap.getLong("time")

            if (timeStamp >= latestTimestamp) {
                latestTimestamp = timeStamp
                log(
                    "common",
                    "NeonMandalaBGWearableListenerService - onDataChanged - timestamp :: $timeStamp"
                )
            }

        }

        // Written once after the loop, so when events mix types, the last event's type decides
        // which branch below stores its values.
        editor!!.putBoolean(
            "watch_type_digital",
            digital
        ).apply()

        editor!!.putBoolean(
            "is24Hour",
            is24Hour
        ).apply()

        // Readers must use these exact key names; the digital branch stores jsonString, the analog
        // one the offsets and color.
        if (digital) {
            editor!!.putInt("size", size).apply()
            editor!!.putString("jsonString", jsonString).apply()
        } else {
            editor!!.putInt("size", size).apply()
            editor!!.putInt("share_hour_offset", hour_offset).apply()
            editor!!.putInt("share_minute_offset", minute_offset).apply()
            editor!!.putInt("share_second_offset", second_offset).apply()
            editor!!.putString("share_complicaion_color", colorcomplication).apply()
        }


        editor!!.putLong("time_stamp", latestTimestamp).apply()
        // Marks this as a full background update; onMessageReceived sets it to true for
        // toggle-only changes.
        editor!!.putBoolean("only_shortcut", false).apply()

        // The action is the package name plus ".BG_CHANGE"; only receivers registered with
        // LocalBroadcastManager in this process get it, and this one carries no extras.
        val localIntent = Intent(
            packageName + ".BG_CHANGE"
        )
        LocalBroadcastManager.getInstance(this).sendBroadcast(
            localIntent
        )

        log(
            "common",
            "NeonMandalaBGWearableListenerService - onDataChanged"
        )

        // NeonMandalaWatchFace is looked up among the running services; Int.MAX_VALUE puts no cap
        // on how many services are returned.
        val cn = ComponentName(
            this,
            NeonMandalaWatchFace::class.java
        )
        var isServiceRunning = false
        val manager = getSystemService(
            ACTIVITY_SERVICE
        ) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (cn == service.service) {
                isServiceRunning = true
                break
            }
        }

        log(
            "common",
            "NeonMandalaBGWearableListenerService - active service $isServiceRunning"
        )

        // Watch face isn't running: tell the connected node to show its info dialog
        if (!isServiceRunning) {
            // A new client is built on each call; blockingConnect and await block, so they run on
            // the new thread instead of the one running onDataChanged.
            val googleClient =
                GoogleApiClient.Builder(this)
                    .addApi(Wearable.API)
                    .build()
            var thread = Thread {
                googleClient.blockingConnect(
                    30000, TimeUnit.MILLISECONDS
                )
                val nodes =
                    Wearable.NodeApi.getConnectedNodes(googleClient)
                        .await()
                // Only the first connected node is messaged, with the text "info dialog" on
                // "/message_path".
                if (!nodes.nodes.isEmpty()) {
                    val result = Wearable.MessageApi.sendMessage(
                        googleClient,
                        nodes.nodes[0].id, "/message_path", "info dialog".toByteArray()
                    ).await()
                    if (result.status.isSuccess) {
                        log(
                            "common",
                            "getRunningServices received Message: {info dialog}" +
                                    " sent to: " + nodes.nodes[0].displayName
                        )
                    } else {
                        log(
                            "common",
                            "getRunningServices received ERROR: failed to send Message:"
                        )
                    }
                } else {
                    toast("Wear OS Watch not connected")
                }

                // Runs whether the message was sent or no node was found, releasing the connection
                // made above.
                googleClient.disconnect()
            }

            thread.start()

        }

    }

    /**
     * Handles three paths; every handled path ends in the same ".BG_CHANGE" broadcast, and other
     * paths are only logged.
     */
    override fun onMessageReceived(messageEvent: MessageEvent) {
        val path = messageEvent.path
        log(
            "common",
            "NeonMandalaBGWearableListenerService - onMessageReceived - Message path received on watch is $path"
        )
        if (path == "/message_path") {

            val msg = String(messageEvent.data)
            log(
                "common",
                "NeonMandalaBGWearableListenerService - onMessageReceived - message $msg"
            )
            // Same underscore format as in onDataChanged, except that "toggleCom" here has five
            // parts and also sets c_position, e.g. "toggleCom_true_1_2_0".
            val sharedShortcutValue = msg.split("_")

            if (sharedShortcutValue[0] == "toggleShort") {
                // Tells readers that only toggle positions changed, not the background.
                editor!!.putBoolean("only_shortcut", true).apply()
                editor!!.putBoolean(
                    "toggle_button_status",
                    sharedShortcutValue[1].toBoolean()
                ).apply()
                editor!!.putInt("tl_position", sharedShortcutValue[2].toInt()).apply()
                editor!!.putInt("tr_position", sharedShortcutValue[3].toInt()).apply()
                editor!!.putInt("bl_position", sharedShortcutValue[4].toInt()).apply()
                editor!!.putInt("br_position", sharedShortcutValue[5].toInt()).apply()
            }

            if (sharedShortcutValue[0] == "toggleCom") {
                editor!!.putBoolean("only_shortcut", true).apply()
                editor!!.putBoolean(
                    "toggle_button_complication_status",
                    sharedShortcutValue[1].toBoolean()
                )
                    .apply()
                editor!!.putInt("l_position", sharedShortcutValue[2].toInt()).apply()
                editor!!.putInt("r_position", sharedShortcutValue[3].toInt()).apply()
                editor!!.putInt("c_position", sharedShortcutValue[4].toInt()).apply()
            }

            val localIntent = Intent(
                packageName + ".BG_CHANGE"
            )
            // "from" is "complication" for every "/message_path" message, whatever its prefix or
            // whether it matched.
            localIntent.putExtra("from","complication")
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                localIntent
            )


        } else if (path == START_LOADING_PATH) {
            val localIntent = Intent(
                packageName + ".BG_CHANGE"
            )
            // Start sends LOADING true and STOPLOADING false, while stop sends both as true, so
            // receivers must check STOPLOADING to tell the two apart.
            localIntent.putExtra("STOPLOADING", false)
            localIntent.putExtra("LOADING", true)
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                localIntent
            )
        } else if (path == STOP_LOADING_PATH) {
            val localIntent = Intent(
                packageName + ".BG_CHANGE"
            )
            localIntent.putExtra("LOADING", true)
            localIntent.putExtra("STOPLOADING", true)
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                localIntent
            )
        }
    }


    /**
     * Reads the whole asset into memory, writes it to a file under filesDir, and records the file
     * path in preferences under the index; it throws on a null asset or a name that resolves
     * outside its folder.
     */
    fun loadByteArrayFromAsset(
        asset: Asset?, fileName: String,
        index: Int, digital: Boolean
    ) {
        if (asset == null) {
            log(
                "common",
                "loadByteArrayFromAsset - asset null"
            )
            throw IllegalArgumentException("Asset must be non-null")
        }

        // Tasks.await blocks the calling thread until the descriptor is ready and throws if the
        // task fails.
        val assetInputStream = Tasks.await(
            Wearable.getDataClient(this).getFdForAsset(asset)
        ).inputStream

        val byteBuffer = ByteArrayOutputStream()
        // Copies in 4096-byte chunks until read returns -1 at end of stream.
        val buffer = ByteArray(1024 * 4)

        do {
            val len = assetInputStream.read(buffer)
            if (len == -1) break else byteBuffer.write(buffer, 0, len)
        } while (true)
        assetInputStream.close()


        var path: String =
            if (digital) {
                filesDir.absolutePath + "/digital data/" + fileName
            } else {
                filesDir.absolutePath + "/analog data/" + fileName
            }
        val file =
            File(path)
        val baseDir =
            File(filesDir, if (digital) "digital data" else "analog data")
        // Canonical paths resolve ".." and links, so a name like "../x" lands outside and is
        // rejected before anything is written. The appended separator keeps a sibling such as
        // "digital data2" from passing, and an empty name resolves to the folder itself and fails
        // too.
        if (!file.canonicalPath.startsWith(baseDir.canonicalPath + File.separator)) {
            log(
                "common",
                "loadByteArrayFromAsset - invalid file name"
            )
            throw IllegalArgumentException("Asset file name must stay inside its data folder")
        }

        val data = byteBuffer.toByteArray()
        val len = data.size
        var output: FileOutputStream? = null
        try {
            // Commons IO's openOutputStream creates missing parent folders and overwrites an
            // existing file.
            output = FileUtils.openOutputStream(file)
            output!!.write(data, 0, len)
            output.close()
        } finally {
            try {
                // Closes the stream if the write threw; closing it again after a successful close
                // has no effect, and errors here are ignored.
                output?.close()
            } catch (e: IOException) {
            }
        }

        log(
            "common",
            "NeonMandalaBGWearableListenerService - loadByteArrayFromAsset - saved :: $fileName"
        )

        // Pref key "0", "1"… mirrors the asset index in the DataMap, so readers can fetch file i
        // by its index.
        editor!!.putString(
            index.toString(),
            path
        ).apply()

    }

}
