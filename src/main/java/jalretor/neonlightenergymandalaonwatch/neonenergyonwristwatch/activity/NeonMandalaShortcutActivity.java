/*
 * Screen where the user assigns an app shortcut to each of four watch-face corners and switches
 * shortcuts on or off. onCreate shows only the shortcut section of the shared layout. It then
 * restores the switch state and the four corner indexes from preferences into both the dropdowns
 * and the watch preview, and wires click listeners held in separate classes. Each index points
 * into one shared list of eleven labels, with 0 meaning "None". updateShortcut builds a key from
 * the toggle and the four stored indexes and hands it to a background thread together with a
 * Wearable API client. onResume applies a toggle flagged by pendingToggle according to the
 * subscription status.
 */
package jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity;

import ab.ActionClickListener;
import ab.BottomLeftDropdownClickListener;
import ab.BottomLeftItemClickListener;
import ab.BottomRightItemClickListener;
import ab.DropdownClickListener;
import ab.EndIconClickListener;
import ab.ShortcutSwitchClickListener;
import ab.ShortcutSyncRunnable;
import ab.TopLeftDropdownClickListener;
import ab.TopLeftEndIconClickListener;
import ab.TopLeftItemClickListener;
import ab.TopRightDropdownClickListener;
import ab.TopRightEndIconClickListener;
import ab.TopRightItemClickListener;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import cb.ShortcutAdapter;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;
import com.google.nativetemplates.utils.g_2;

import db.BaseActivityBinding;

import fb.InterstitialManager;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import za.DialogUtils;
import za.IconClickListener;

public final class NeonMandalaShortcutActivity extends NeonMandalaBaseActivity {

    /**
     * Set to this activity in onCreate and used as the context for the discard dialog and the
     * interstitial helper in onBackPressed, so it is null until onCreate runs.
     */
    public NeonMandalaShortcutActivity context;

    /**
     * Read from watch_type_digital in onCreate; only when it is true is the asset JSON parsed and
     * the four digital corner views shown.
     */
    public boolean isDigital;
    /**
     * Index into itemList for each corner. The defaults 1 to 4 match the preference defaults, so a
     * first run shows Alarm, Calendar, Find.Phone and Flash.
     */
    public int topLeftPos = 1, topRightPos = 2, bottomLeftPos = 3, bottomRightPos = 4;
    /**
     * Read and reset by onResume, so a pending toggle is applied at most once per set.
     */
    public boolean pendingToggle = false;

    /**
     * Index of "None" in itemList; it is the fallback for selected_pos and the bound a corner
     * index must exceed before its label is written into the dropdown.
     */
    private static final int DEFAULT_POS = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with other screens, so the lines below hide every section except
        // the shortcut section and the toolbar.
        setContentView(getBinding().root);

        FrameLayout adContainerView = getBinding().adContainer;
        com.google.nativetemplates.utils.c_2.d(this, new g_2(this, adContainerView, this));
        getBinding().shortcutLayout.setVisibility(View.VISIBLE);
        getBinding().backgroundLayout.setVisibility(View.GONE);
        getBinding().watchLayout.setVisibility(View.GONE);
        getBinding().bottomLayout.setVisibility(View.GONE);
        getBinding().toolbar.setVisibility(View.VISIBLE);
        getBinding().headerLayout.setVisibility(View.GONE);
        getBinding().applyLayout.setVisibility(View.GONE);

        context = this;
        setSupportActionBar(getBinding().toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.isDigital = getPrefs().sharedPreferences.getBoolean("watch_type_digital", false);
        // requireNonNull makes a missing selected_url_list extra fail here with a
        // NullPointerException, not later when the asset path is built.
        assetFolder = Objects.requireNonNull(getIntent().getStringExtra("selected_url_list"));
        getIntent().getIntExtra("selected_pos", DEFAULT_POS);
        getBinding().titleView.setVisibility(View.INVISIBLE);
        if (this.isDigital) {
            // For a digital face the JSON sits inside the chosen asset folder; a folder "a" gives
            // "a/neonmandala_data.json".
            String fileName = assetFolder + "/neonmandala_data.json";
            String json = null;
            try {
                InputStream stream = getAssets().open(fileName);
                byte[] bytes = new byte[stream.available()];
                stream.read(bytes);
                stream.close();
                json = new String(bytes, StandardCharsets.UTF_8);
            } catch (IOException e) {
                // On IOException, json stays null, so the requireNonNull below throws instead of
                // parsing.
                e.printStackTrace();
            }
            try {
                // Both keys must be present, because JSONObject.get throws JSONException for a
                // missing key; sneakyThrow rethrows that exception unchecked, which ends onCreate.
                JSONObject jsonObject = new JSONObject(Objects.requireNonNull(json));
                String isBottomValue = jsonObject.get("is_bottom").toString();
                Boolean.parseBoolean(isBottomValue);
                String isLeftValue = jsonObject.get("is_left").toString();
                Boolean.parseBoolean(isLeftValue);
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
            getBinding().digitalTopLeft.setVisibility(View.VISIBLE);
            getBinding().digitalTopRight.setVisibility(View.VISIBLE);
            getBinding().digitalBottomLeft.setVisibility(View.VISIBLE);
            getBinding().digitalBottomRight.setVisibility(View.VISIBLE);
        }

        getBinding().saveButton.setOnClickListener(new ActionClickListener(this, 1));

        // The switch, the overlay and the preview all follow the stored toggle: when it is on, the
        // overlay is hidden and the preview shows shortcuts, and when it is off, the reverse.
        boolean isToggleOn = getPrefs().sharedPreferences.getBoolean("toggle_button_status", false);
        getBinding().shortcutSwitch.setChecked(isToggleOn);
        if (isToggleOn) {
            getBinding().shortcutOverlay.setVisibility(View.GONE);
            getBinding().watchPreview.setShortCutVisible(true);
        } else {
            getBinding().shortcutOverlay.setVisibility(View.VISIBLE);
            getBinding().watchPreview.setShortCutVisible(false);
        }
        getBinding().shortcutSwitch.setOnClickListener(new ShortcutSwitchClickListener(this, 0));

        // The position in this array is the value stored under TOP_LEFT and the other corner keys,
        // so reordering or inserting entries changes what saved preferences mean.
        String[] itemList = {"None", "Alarm", "Calendar", "Find.Phone", "Flash", "G.Maps", "G.Play", "Settings", "Stopwatch", "Timer", "Translate"};
        // One adapter instance is shared by all four dropdowns and passed into every listener
        // below.
        ShortcutAdapter customSpinnerAdapter = new ShortcutAdapter(this, itemList);
        getBinding().topLeftDropdown.setAdapter(customSpinnerAdapter);
        getBinding().topRightDropdown.setAdapter(customSpinnerAdapter);
        getBinding().bottomLeftDropdown.setAdapter(customSpinnerAdapter);
        getBinding().bottomRightDropdown.setAdapter(customSpinnerAdapter);

        // Each corner follows the same steps: read the stored index, push the matching shortcut to
        // the preview, and set the label only when the index is above 0, so "None" leaves the
        // field empty. Stored values must stay within 0 to 10, the bounds of itemList.
        topLeftPos = getPrefs().sharedPreferences.getInt("TOP_LEFT", 1);
        getBinding().watchPreview.setTopLeft(shortcutForPosition(topLeftPos));
        if (topLeftPos > DEFAULT_POS) {
            getBinding().topLeftDropdown.setText(itemList[topLeftPos], false);
        }
        topRightPos = getPrefs().sharedPreferences.getInt("TOP_RIGHT", 2);
        getBinding().watchPreview.setTopRight(shortcutForPosition(topRightPos));
        if (topRightPos > DEFAULT_POS) {
            getBinding().topRightDropdown.setText(itemList[topRightPos], false);
        }
        bottomLeftPos = getPrefs().sharedPreferences.getInt("BOTTOM_LEFT", 3);
        getBinding().watchPreview.setBottomLeft(shortcutForPosition(bottomLeftPos));
        if (bottomLeftPos > DEFAULT_POS) {
            getBinding().bottomLeftDropdown.setText(itemList[bottomLeftPos], false);
        }
        bottomRightPos = getPrefs().sharedPreferences.getInt("BOTTOM_RIGHT", 4);
        getBinding().watchPreview.setBottomRight(shortcutForPosition(bottomRightPos));
        if (bottomRightPos > DEFAULT_POS) {
            getBinding().bottomRightDropdown.setText(itemList[bottomRightPos], false);
        }
        getBinding().topLeftDropdown.setOnItemClickListener(new TopLeftItemClickListener(this, customSpinnerAdapter));

        getBinding().topRightDropdown.setOnItemClickListener(new TopRightItemClickListener(this, customSpinnerAdapter));

        getBinding().bottomLeftDropdown.setOnItemClickListener(new BottomLeftItemClickListener(this, customSpinnerAdapter));

        getBinding().bottomRightDropdown.setOnItemClickListener(new BottomRightItemClickListener(this, customSpinnerAdapter));

        getBinding().topLeftDropdown.setOnClickListener(new TopLeftDropdownClickListener(this, customSpinnerAdapter));

        getBinding().topLeftInputLayout.setEndIconOnClickListener(new TopLeftEndIconClickListener(this, customSpinnerAdapter));

        getBinding().topRightDropdown.setOnClickListener(new TopRightDropdownClickListener(this, customSpinnerAdapter));

        getBinding().topRightInputLayout.setEndIconOnClickListener(new TopRightEndIconClickListener(this, customSpinnerAdapter));

        getBinding().bottomLeftDropdown.setOnClickListener(new BottomLeftDropdownClickListener(this, customSpinnerAdapter));

        // The bottom-left end icon, the bottom-right dropdown and the bottom-right end icon use
        // shared listener classes that take a variant number, here 1.
        int listenerVariant = 1;
        getBinding().bottomLeftInputLayout.setEndIconOnClickListener(new EndIconClickListener(this, customSpinnerAdapter, listenerVariant));

        getBinding().bottomRightDropdown.setOnClickListener(new DropdownClickListener(this, customSpinnerAdapter, listenerVariant));

        getBinding().bottomRightInputLayout.setEndIconOnClickListener(new IconClickListener(this, listenerVariant, customSpinnerAdapter));
    }

    /**
     * The key is built from the argument and the four indexes read from preferences, not from the
     * fields, so picks that are not yet stored are left out; true with default indexes gives
     * "toggleShort_true_1_2_3_4". The client is built here but not connected, and the runnable
     * gets it on a new thread so the UI thread is not blocked.
     */
    public final void updateShortcut(boolean isToggleOn) {
        String uid = "toggleShort_" + isToggleOn + "_" + getPrefs().sharedPreferences.getInt("TOP_LEFT", 1) + "_" + getPrefs().sharedPreferences.getInt("TOP_RIGHT", 2) + "_" + getPrefs().sharedPreferences.getInt("BOTTOM_LEFT", 3) + "_" + getPrefs().sharedPreferences.getInt("BOTTOM_RIGHT", 4);
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addApi(Wearable.API);
        new Thread(new ShortcutSyncRunnable(builder.build(), uid, this)).start();
    }

    @Override
    public final void onBackPressed() {
        // With unsaved changes, this shows a discard dialog and returns, and the activity finishes
        // only from onConfirm.
        if (this.hasChanges) {
            DialogUtils.showDialog(this.context, "Discard Changes", "Changes will not be saved. Do you want to proceed?", "NO", "YES", true, new DialogUtils.Callback() {

                @Override
                public final void onConfirm() {
                    NeonMandalaShortcutActivity.this.getPrefs().putBoolean("toggle_button_status", NeonMandalaShortcutActivity.this.getPrefs().getBoolean("toggle_button_status", false));
                    // Finishing here skips both the interstitial check and super.onBackPressed
                    // below.
                    NeonMandalaShortcutActivity.this.finish();
                }

                @Override
                public final void onCancel() {
                }
            });
            return;
        }
        // With no unsaved changes, the interstitial helper gets first chance; when its call
        // returns true, the default back behaviour is skipped.
        y9.d_2 adHelper = InterstitialManager.getInstance(this.context);
        if (adHelper.a(this.context, true)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar up arrow reuses the back logic, including the discard dialog, and the super
        // call still runs afterwards for every item.
        if (menuItem.getItemId() == android.R.id.home) {

            onBackPressed();

        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The premium button is re-checked on every resume, so it follows subscription changes
        // made while the screen was away.
        if (getPrefs().isSubscribed()) {
            getBinding().premiumButton.setVisibility(View.GONE);
        } else {
            getBinding().premiumButton.setVisibility(View.VISIBLE);
        }
        if (this.pendingToggle) {
            // The flag is cleared first so the block runs once. Subscribers get the switch turned
            // on and stored, others get it forced off, and the overlay and preview are updated to
            // match.
            this.pendingToggle = false;
            if (getPrefs().isSubscribed()) {
                getBinding().shortcutSwitch.setChecked(true);
                getPrefs().putBoolean("toggle_button_status", true);
                getBinding().shortcutOverlay.setVisibility(View.GONE);
                getBinding().watchPreview.refreshShortcuts(true);
            } else {
                getPrefs().putBoolean("toggle_button_status", false);
                getBinding().shortcutSwitch.setChecked(false);
                getBinding().shortcutOverlay.setVisibility(View.VISIBLE);
                getBinding().watchPreview.refreshShortcuts(false);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception propagates unchanged; the
        // declared RuntimeException return lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
