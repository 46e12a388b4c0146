/*
 * Lets the user pick an analog or digital watch background from images bundled in the app's assets
 * and preview it on a watch mockup. loadData reads the asset folders off the main thread into
 * lists of full paths. It then builds a short display list and hands it to the horizontal adapter,
 * but only when the stored watch type matches. onResume rebuilds those display lists from paths
 * already loaded, or starts a load when none exist, and refreshes the preview's complications and
 * premium state from preferences. Taps on the adapter, the tabs and the preview all read or write
 * the shared selected indexes, so a preview tap relies on a load having filled the list for the
 * current type.
 */
package jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity

import android.content.Intent
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import cb.WatchBgAdapter
import com.google.nativetemplates.utils.c_2
import com.google.nativetemplates.utils.g_2
import fb.BackActionProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.R
import java.util.ArrayList

class NeonMandalaSelectWatchBGActivity : NeonMandalaBaseActivity() {

    companion object {
        /**
         * Fallback used when no saved analog or digital position is stored, so a fresh start
         * points at the first face.
         */
        private const val INITIAL_POSITION = 0
    }

    /**
     * Set to this activity in onCreate and used by onBackPressed; being lateinit, reading it
     * before onCreate throws.
     */
    private lateinit var activityInstance: NeonMandalaSelectWatchBGActivity
    private var adapter: WatchBgAdapter? = null
    /**
     * Full asset paths such as entries under "Analog watch/free/", filled by loadData in free,
     * pro, new order and indexed directly by the selected positions.
     */
    private val analogUrls = ArrayList<String>()
    private val digitalUrls = ArrayList<String>()

    /**
     * Created as a field initializer because an activity result launcher has to be registered
     * before the activity reaches STARTED; its callback ignores the returned result.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * What the adapter shows: the selected path first, up to two other paths, then the literal
     * string "null" as the last item.
     */
    private val analogDisplayList = ArrayList<String>()
    private val digitalDisplayList = ArrayList<String>()

    /** Runs the asset listings and is cancelled with the screen. */
    private val loadScope = CoroutineScope(Dispatchers.Main)
    /**
     * The most recently launched listing for each type; a new loadData call joins it before
     * touching the same lists.
     */
    private var analogLoad: Job? = null
    private var digitalLoad: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        c_2.d(
            this@NeonMandalaSelectWatchBGActivity,
            g_2(this@NeonMandalaSelectWatchBGActivity, binding.adFrame, this@NeonMandalaSelectWatchBGActivity)
        )
        activityInstance = this
        // Only the watch-type section of this layout is shown; the complications and resize
        // sections and their titles stay hidden.
        binding.clComplicationsSection.visibility = View.GONE
        binding.clResizeSection.visibility = View.GONE
        binding.clWatchTypeSection.visibility = View.VISIBLE
        binding.tvComplicationsTitle.visibility = View.GONE
        binding.tvResizeTitle.visibility = View.GONE
        binding.tvWatchTypeTitle.visibility = View.VISIBLE
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvWatchBg.layoutManager = layoutManager


        adapter = WatchBgAdapter(this@NeonMandalaSelectWatchBGActivity).apply {
            // The clicked position goes into the digital or analog index according to the
            // "watch_type_digital" preference, which counts as analog when the key is absent.
            onItemClickListener = { position, _ ->
                if (prefs().preferences.getBoolean("watch_type_digital", false)) {
                    digitalSelectedIndex = position
                } else {
                    analogSelectedIndex = position
                }
            }
        }
        binding.rvWatchBg.adapter = adapter


        // Restyles both tabs for analog and hides the 12/24 hour toggle; it changes neither the
        // stored watch type nor the adapter's items, which follow the "watch_type_digital"
        // preference.
        binding.llAnalog.setOnClickListener {
            binding.llAnalog.isSelected = true
            binding.llDigital.isSelected = false
            binding.llAnalog.setBackgroundResource(R.drawable.tab_selected_background)
            binding.llDigital.setBackgroundResource(R.drawable.tab_bg)
            binding.imgThumbAnalog.visibility = View.VISIBLE
            binding.imgThumbDigital.visibility = View.INVISIBLE
            binding.tvAnalog.setTextColor(Color.BLACK)
            binding.tvDigital.setTextColor(Color.WHITE)
            binding.selectdDigital.visibility = View.GONE
            binding.selectdAnalog.visibility = View.VISIBLE
            binding.toggleTimeFormat.visibility = View.GONE

            binding.clProLayout.visibility = View.GONE
            binding.clAnalogDigitalLayout.visibility = View.VISIBLE
            digitalSelectedIndex = prefs().preferences.getInt("selected_digital_pos", INITIAL_POSITION)
        }

        binding.llDigital.setOnClickListener {
            binding.llAnalog.isSelected = false
            binding.llDigital.isSelected = true
            binding.llAnalog.setBackgroundResource(R.drawable.tab_bg)
            binding.llDigital.setBackgroundResource(R.drawable.tab_selected_background)
            binding.imgThumbAnalog.visibility = View.INVISIBLE
            binding.imgThumbDigital.visibility = View.VISIBLE
            binding.tvAnalog.setTextColor(Color.WHITE)
            binding.tvDigital.setTextColor(Color.BLACK)
            binding.selectdDigital.visibility = View.VISIBLE
            binding.selectdAnalog.visibility = View.GONE
            binding.toggleTimeFormat.visibility = View.VISIBLE

            binding.clProLayout.visibility = View.GONE
            binding.clAnalogDigitalLayout.visibility = View.VISIBLE
            analogSelectedIndex = prefs().preferences.getInt("selected_analog_pos", INITIAL_POSITION)
        }

        // Shows the resize panel and pro layout, hides the analog/digital chooser and swaps both
        // pro badges to their unselected image.
        binding.tvResize.setOnClickListener {
            binding.clDatePickerLayout.visibility = View.GONE
            binding.clComplicationProLayout.visibility = View.GONE
            binding.imgResizePro.setImageResource(R.drawable.unselect_pro)
            binding.imgFirstTileRight.setImageResource(R.drawable.unselect_pro)
            binding.clAnalogDigitalLayout.visibility = View.GONE
            binding.clResize.visibility = View.VISIBLE
            binding.clProLayout.visibility = View.VISIBLE
            binding.imgResizeSelect.visibility = View.VISIBLE
            binding.tvResize.setTextColor(Color.WHITE)
            binding.tvComplications.setTextColor(Color.BLACK)
        }

        // Shows the complications pro panel and restores the pro badges, while the resize panel,
        // pro layout and analog/digital chooser are all hidden.
        binding.tvComplications.setOnClickListener {
            binding.imgResizePro.setImageResource(R.drawable.pro)
            binding.imgFirstTileRight.setImageResource(R.drawable.pro)
            binding.clComplicationProLayout.visibility = View.VISIBLE
            binding.clDatePickerLayout.visibility = View.GONE
            binding.imgFirstTileRight.visibility = View.VISIBLE
            binding.clProLayout.visibility = View.GONE
            binding.clAnalogDigitalLayout.visibility = View.GONE
            binding.clResize.visibility = View.GONE
            binding.imgResizeSelect.visibility = View.VISIBLE
            binding.tvResize.setTextColor(Color.BLACK)
            binding.tvComplications.setTextColor(Color.WHITE)
        }

        binding.tvUnlockPro.setOnClickListener {
            startActivity(Intent(this@NeonMandalaSelectWatchBGActivity, NeonMandalaSubscribeActivity::class.java))
        }
        binding.tvUnlockPro2.setOnClickListener {
            startActivity(Intent(this@NeonMandalaSelectWatchBGActivity, NeonMandalaSubscribeActivity::class.java))

        }

        // Sends the path at the current index for the stored watch type under "selected_url_list",
        // together with that index. With an empty list or an index past its end, the lookup throws
        // IndexOutOfBoundsException.
        binding.watchPreview.setOnClickListener {
            val digital = prefs().preferences.getBoolean("watch_type_digital", false)
            val position = if (digital) digitalSelectedIndex else analogSelectedIndex
            val intent = Intent(this@NeonMandalaSelectWatchBGActivity, NeonMandalaShortcutActivity::class.java)
            intent.putExtra("selected_url_list", (if (digital) digitalUrls else analogUrls)[position])
            intent.putExtra("selected_pos", position)
            startActivity(intent)
        }

        binding.tvTop.setOnClickListener {
            binding.clDatePickerLayout.visibility = View.GONE
            binding.clComplicationProLayout.visibility = View.GONE
            binding.clResizeSelectNew.visibility = View.GONE
            val currentRotation = binding.watchPreview.rotationX
            // Reflects the current angle about 90 degrees, so repeated taps alternate: 0 becomes
            // 180, and 180 becomes 0.
            binding.watchPreview.rotationX = 180f - currentRotation
            // Set visibility if needed
            binding.watchPreview.visibility = View.VISIBLE
        }

        binding.tvBottom.setOnClickListener {
            binding.clDatePickerLayout.visibility = View.GONE
            binding.clComplicationProLayout.visibility = View.GONE
            binding.clResizeSelectNew.visibility = View.VISIBLE

            val currentRotation = binding.watchPreview.rotationX
            // Reflects about 180 degrees: 0 becomes 360, which looks the same as 0, while a
            // preview flipped to 180 by tvTop stays at 180.
            binding.watchPreview.rotationX = 360f - currentRotation
            binding.watchPreview.visibility = View.VISIBLE
        }

        // The drawable and the checked state both read "is24Hour" with the same default of true,
        // so a missing key shows the 24 hour image.
        if (prefs().preferences.getBoolean("is24Hour", true)) {
            binding.toggleTimeFormat.setBackgroundResource(R.drawable.format_24)
        } else {
            binding.toggleTimeFormat.setBackgroundResource(R.drawable.format_12)
        }
        binding.toggleTimeFormat.isChecked = prefs().preferences.getBoolean("is24Hour", true)
        // The checked state is set before this listener is attached, so restoring it does not fire
        // the listener. The listener only swaps the drawable and writes nothing back to
        // preferences.
        binding.toggleTimeFormat.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.toggleTimeFormat.setBackgroundResource(R.drawable.format_24)
            } else {
                binding.toggleTimeFormat.setBackgroundResource(R.drawable.format_12)
            }
        }

    }

    /**
     * Any value other than "Digital" loads the analog list. Each branch clears its path list on
     * the main thread, lists the free, pro and new folders and builds the display list on the IO
     * dispatcher, then returns to the main thread for the adapter.
     */
    fun loadData(type: String) {
        when (type) {
            "Digital" -> {
                // A new listing waits for the one still running, as both fill the same lists.
                val previous = digitalLoad
                digitalLoad = loadScope.launch {
                    previous?.join()
                    digitalUrls.clear()
                    withContext(Dispatchers.IO) {
                        assets.list("Digital watch/free")?.forEach {
                            // Entries named "new" are skipped in the free and pro folders, while
                            // every entry of the new folder is kept.
                            if (it != "new") {
                                digitalUrls.add("Digital watch/free/$it")
                            }
                        }
                        assets.list("Digital watch/pro")?.forEach {
                            if (it != "new") {
                                digitalUrls.add("Digital watch/pro/$it")
                            }
                        }
                        assets.list("Digital watch/new")?.forEach {
                            digitalUrls.add("Digital watch/new/$it")
                        }
                        digitalDisplayList.clear()

                        // Preview list: the selected face first, then up to two others
                        if (prefs().isPremium()) {
                            // The premium order walks from the end. With 5 paths and index 2 the
                            // list becomes paths 2, 4, 3, and the loop stops at i = 1, so index 0
                            // is never taken by this loop. With a single path it holds only path
                            // 0. An index at or past the list size throws here.
                            digitalDisplayList.add(digitalUrls[digitalSelectedIndex])

                            for (i in digitalUrls.size - 1 downTo 1) {
                                if (i != digitalSelectedIndex) {
                                    if (digitalDisplayList.size < 3) {
                                        digitalDisplayList.add(digitalUrls[i])
                                    } else {
                                        break
                                    }
                                }
                            }
                        } else {
                            digitalDisplayList.add(digitalUrls[digitalSelectedIndex])

                            // The free order walks from the start instead: with 5 paths and index
                            // 2 the list becomes paths 2, 0, 1.
                            for (i in digitalUrls.indices) {
                                if (i != digitalSelectedIndex) {
                                    if (digitalDisplayList.size < 3) {
                                        digitalDisplayList.add(digitalUrls[i])
                                    } else {
                                        break
                                    }
                                }
                            }
                        }

                        // The string "null" closes every built list, so the adapter receives
                        // between two and four items.
                        digitalDisplayList.add("null")
                    }
                    // The preference is read after the IO work, so a listing that finishes while
                    // the other type is stored updates its lists but not the adapter.
                    if(prefs().preferences.getBoolean("watch_type_digital",false)) {
                        adapter!!.setItems(digitalDisplayList)
                        adapter!!.setSelectedItem(digitalUrls[digitalSelectedIndex])
                    }

                }
            }

            else -> {
                // Same chaining as the digital branch, using analogLoad.
                val previous = analogLoad
                analogLoad = loadScope.launch {
                    previous?.join()
                    analogUrls.clear()
                    withContext(Dispatchers.IO) {
                        // Analog folders are copied whole, with no entry named "new" filtered out.
                        assets.list("Analog watch/free")?.forEach {
                            analogUrls.add("Analog watch/free/$it")

                        }
                        assets.list("Analog watch/pro")?.forEach {
                            analogUrls.add("Analog watch/pro/$it")

                        }
                        assets.list("Analog watch/new")?.forEach {
                            analogUrls.add("Analog watch/new/$it")
                        }
                        analogDisplayList.clear()
                        Log.e("loadData", "loadData: ${analogDisplayList.size}")
                        Log.e("loadData", "44--urlList: ${analogUrls.size}")
                        // Same premium and free orders as the digital branch, using
                        // analogSelectedIndex.
                        if (prefs().isPremium()) {
                            Log.e("loadData", "urlList: ${analogUrls.size}")
                            analogDisplayList.add(analogUrls[analogSelectedIndex])

                            for (i in analogUrls.size - 1 downTo 1) {
                                if (i != analogSelectedIndex) {
                                    if (analogDisplayList.size < 3) {
                                        analogDisplayList.add(analogUrls[i])
                                    } else {
                                        break
                                    }
                                }
                            }
                        } else {
                            analogDisplayList.add(analogUrls[analogSelectedIndex])

                            for (i in analogUrls.indices) {
                                if (i != analogSelectedIndex) {
                                    if (analogDisplayList.size < 3) {
                                        analogDisplayList.add(analogUrls[i])
                                    } else {
                                        break
                                    }
                                }
                            }
                        }
                        analogDisplayList.add("null")
                    }
                    if(!prefs().preferences.getBoolean("watch_type_digital",false)) {
                        adapter!!.setItems(analogDisplayList)
                        adapter!!.setSelectedItem(analogUrls[analogSelectedIndex])
                    }

                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resets the scroll position each time the screen comes back to the foreground.
        binding.scrollView.scrollY = 0
        if (prefs().isPremium()) {
            binding.tvUnlockPro.visibility = View.GONE
        }

        val isDigitalWatch = prefs().preferences.getBoolean("watch_type_digital", false)

        val status: Boolean = prefs().preferences.getBoolean("toggle_button_status", false);
        binding.watchPreview.applyToggleStatus(status);
        // Each corner falls back to its own default slot number, 1 to 4, when nothing is stored;
        // the number is passed through complicationName before it reaches the preview.
        val topLeft = prefs().preferences.getInt("TOP_LEFT", 1);
        binding.watchPreview.setTopLeft(complicationName(topLeft));
        val topRight = prefs().preferences.getInt("TOP_RIGHT", 2);
        binding.watchPreview.setTopRight(complicationName(topRight));
        val bottomLeft = prefs().preferences.getInt("BOTTOM_LEFT", 3);
        binding.watchPreview.setBottomLeft(complicationName(bottomLeft));
        val bottomRight = prefs().preferences.getInt("BOTTOM_RIGHT", 4);
        binding.watchPreview.setBottomRight(complicationName(bottomRight));

        // Pushes the premium flag read on this resume into the adapter and redraws every item with
        // it.
        adapter?.apply {
            isPremium = prefs().isPremium()
            notifyDataSetChanged()
        }

        // When both analog lists already hold data, the display list is rebuilt in place on the
        // main thread; otherwise loadData runs, as on the first resume after onCreate, when both
        // lists are empty. This rebuild picks its order from the stored int "Premium" being 1
        // rather than from prefs().isPremium().
        if (analogDisplayList.size != 0 && analogUrls.size != 0) {
            analogDisplayList.clear()
            if (prefs().preferences.getInt("Premium", 0) == 1) {

                analogDisplayList.add(analogUrls[analogSelectedIndex])

                for (i in analogUrls.size - 1 downTo 1) {
                    if (i != analogSelectedIndex) {
                        if (analogDisplayList.size < 3) {
                            analogDisplayList.add(analogUrls[i])
                        } else {
                            break
                        }
                    }
                }
            } else {
                analogDisplayList.add(analogUrls[analogSelectedIndex])

                for (i in analogUrls.indices) {
                    if (i != analogSelectedIndex) {
                        if (analogDisplayList.size < 3) {
                            analogDisplayList.add(analogUrls[i])
                        } else {
                            break
                        }
                    }
                }
            }
            analogDisplayList.add("null")
            if(!prefs().preferences.getBoolean("watch_type_digital",false)) {
                adapter!!.setItems(analogDisplayList)
                adapter!!.setSelectedItem(analogUrls[analogSelectedIndex])
            }
        } else {
            loadData("Analog")
        }

        // Same rebuild for the digital lists, with loadData("Digital") when either one is empty.
        if (digitalDisplayList.size != 0 && digitalUrls.size != 0) {
            digitalDisplayList.clear()
            if (prefs().preferences.getInt("Premium", 0) == 1) {

                digitalDisplayList.add(digitalUrls[digitalSelectedIndex])

                for (i in digitalUrls.size - 1 downTo 1) {
                    if (i != digitalSelectedIndex) {
                        if (digitalDisplayList.size < 3) {
                            digitalDisplayList.add(digitalUrls[i])
                        } else {
                            break
                        }
                    }
                }
            } else {
                digitalDisplayList.add(digitalUrls[digitalSelectedIndex])

                for (i in digitalUrls.indices) {
                    if (i != digitalSelectedIndex) {
                        if (digitalDisplayList.size < 3) {
                            digitalDisplayList.add(digitalUrls[i])
                        } else {
                            break
                        }
                    }
                }
            }
            digitalDisplayList.add("null")

            if(prefs().preferences.getBoolean("watch_type_digital",false)) {
                adapter!!.setItems(digitalDisplayList)
                adapter!!.setSelectedItem(digitalUrls[digitalSelectedIndex])
            }

        } else {
            loadData("Digital")

        }


        // Only the current type's saved position is restored, and only after the lists above were
        // built. The in-place rebuilds used the index held before this line. A load launched above
        // runs on Dispatchers.Main only after onResume returns, so it reads the restored value.
        if(isDigitalWatch) {
            binding.toggleTimeFormat.visibility = View.VISIBLE
            binding.selectdAnalog.visibility = View.GONE
            binding.selectdDigital.visibility = View.VISIBLE
            binding.llDigital.isSelected = true
            binding.llAnalog.isSelected = false
            digitalSelectedIndex = prefs().preferences.getInt("selected_digital_pos", INITIAL_POSITION)
        } else {
            binding.llAnalog.isSelected = true
            binding.llDigital.isSelected = false
            binding.selectdDigital.visibility = View.GONE
            binding.selectdAnalog.visibility = View.VISIBLE
            binding.toggleTimeFormat.visibility = View.GONE
            analogSelectedIndex = prefs().preferences.getInt("selected_analog_pos", INITIAL_POSITION)
        }

        val typedArray: TypedArray = resources.obtainTypedArray(R.array.complication_icon)
        val ids = IntArray(typedArray.length())
        for (i in ids.indices) {
            ids[i] = typedArray.getResourceId(i, 0)
        }
        // recycle hands the TypedArray back for reuse, so it must not be read after this line.
        typedArray.recycle()

    }

    override fun onDestroy() {
        // Cancelling first means a listing still waiting or running never resumes into the adapter
        // code once the activity is destroyed.
        loadScope.cancel()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // When handleBack returns false, the task is moved to the background and finishAffinity
        // closes this activity and the ones below it in the task that share its affinity.
        if (!BackActionProvider.get(activityInstance).handleBack(
                activityInstance,
                true
            )
        ) {
            moveTaskToBack(true)
            finishAffinity()
        }
    }
}
