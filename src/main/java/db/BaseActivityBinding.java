/*
 * Holds typed references to every view in base_activity, each found once by id right after
 * inflating. inflate is the only way to build one; the constructor looks up each id under the root
 * and keeps the result in a public final field. Screens reach the fields through
 * NeonMandalaBaseActivity.getBinding, which builds one binding per activity on first use. Nothing
 * here sets listeners or content; that is left to the screens.
 */
package db;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.R;
import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.view.WatchPreviewView;

/**
 * The views of base_activity, the layout that the background and shortcut screens share; each
 * screen hides the parts it does not show.
 */
public final class BaseActivityBinding {
    /**
     * Top of the inflated tree; every other field is a view inside it, so all of them belong to
     * this one inflation.
     */
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final TextView titleView;
    public final ScrollView scrollView;
    public final LinearLayout headerLayout;
    public final TextView tvUnlockPro;
    /**
     * Receives the corner names from the corner item listeners and the label visibility from the
     * shortcut switch listener.
     */
    public final WatchPreviewView watchPreview;
    /**
     * Typed as plain View, so only View methods such as setVisibility are available without a
     * cast.
     */
    public final View digitalTopLeft;
    public final View digitalTopRight;
    public final View digitalBottomLeft;
    public final View digitalBottomRight;
    public final LinearLayout watchLayout;
    public final TextView tvTop;
    public final TextView tvBottom;
    public final LinearLayout backgroundLayout;
    public final TextView tvWatchTypeTitle;
    public final LinearLayout clWatchTypeSection;
    public final LinearLayout llAnalog;
    public final ImageView imgThumbAnalog;
    public final TextView tvAnalog;
    public final View selectdAnalog;
    public final LinearLayout llDigital;
    public final ImageView imgThumbDigital;
    public final TextView tvDigital;
    public final View selectdDigital;
    public final ToggleButton toggleTimeFormat;
    public final LinearLayout clAnalogDigitalLayout;
    public final RecyclerView rvWatchBg;
    public final LinearLayout clProLayout;
    public final TextView tvUnlockPro2;
    public final TextView tvResizeTitle;
    public final LinearLayout clResizeSection;
    public final TextView tvComplicationsTitle;
    public final LinearLayout clComplicationsSection;
    public final LinearLayout bottomLayout;
    public final TextView tvResize;
    public final TextView tvComplications;
    public final ImageView imgResizeSelect;
    public final ImageView imgResizePro;
    public final ImageView imgFirstTileRight;
    public final LinearLayout clResize;
    public final LinearLayout clDatePickerLayout;
    public final LinearLayout clComplicationProLayout;
    public final LinearLayout clResizeSelectNew;
    public final LinearLayout applyLayout;
    public final LinearLayout shortcutLayout;
    /**
     * Read with isChecked both by the switch listener and by Save, so the state saved is the one
     * shown at that moment.
     */
    public final Switch shortcutSwitch;
    public final Button premiumButton;
    public final TextInputLayout topLeftInputLayout;
    /**
     * Opened by TopLeftDropdownClickListener and TopLeftEndIconClickListener, both built on this
     * view.
     */
    public final AutoCompleteTextView topLeftDropdown;
    public final TextInputLayout topRightInputLayout;
    /**
     * Opened by TopRightDropdownClickListener and TopRightEndIconClickListener, both built on this
     * view.
     */
    public final AutoCompleteTextView topRightDropdown;
    public final TextInputLayout bottomLeftInputLayout;
    /**
     * Opened by BottomLeftDropdownClickListener and by EndIconClickListener.
     */
    public final AutoCompleteTextView bottomLeftDropdown;
    public final TextInputLayout bottomRightInputLayout;
    /**
     * Opened by DropdownClickListener.
     */
    public final AutoCompleteTextView bottomRightDropdown;
    /**
     * Shown by the switch listener while the switch is off, and hidden while it is on.
     */
    public final View shortcutOverlay;
    public final Button saveButton;
    public final FrameLayout adFrame;
    public final FrameLayout adContainer;

    /**
     * Private, so bindings come only from inflate. A lookup gives null when the layout lacks the
     * id, and a view whose type differs from the field's throws ClassCastException here, at
     * construction.
     */
    private BaseActivityBinding(LinearLayout root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        titleView = root.findViewById(R.id.titleView);
        scrollView = root.findViewById(R.id.scrollView);
        headerLayout = root.findViewById(R.id.headerLayout);
        tvUnlockPro = root.findViewById(R.id.tvUnlockPro);
        // Inflating this custom view from XML calls WatchPreviewView's (Context, AttributeSet)
        // constructor, so that constructor must stay.
        watchPreview = root.findViewById(R.id.watchPreview);
        digitalTopLeft = root.findViewById(R.id.digitalTopLeft);
        digitalTopRight = root.findViewById(R.id.digitalTopRight);
        digitalBottomLeft = root.findViewById(R.id.digitalBottomLeft);
        digitalBottomRight = root.findViewById(R.id.digitalBottomRight);
        watchLayout = root.findViewById(R.id.watchLayout);
        tvTop = root.findViewById(R.id.tvTop);
        tvBottom = root.findViewById(R.id.tvBottom);
        backgroundLayout = root.findViewById(R.id.backgroundLayout);
        tvWatchTypeTitle = root.findViewById(R.id.tvWatchTypeTitle);
        clWatchTypeSection = root.findViewById(R.id.clWatchTypeSection);
        llAnalog = root.findViewById(R.id.llAnalog);
        imgThumbAnalog = root.findViewById(R.id.imgThumbAnalog);
        tvAnalog = root.findViewById(R.id.tvAnalog);
        selectdAnalog = root.findViewById(R.id.selectdAnalog);
        llDigital = root.findViewById(R.id.llDigital);
        imgThumbDigital = root.findViewById(R.id.imgThumbDigital);
        tvDigital = root.findViewById(R.id.tvDigital);
        selectdDigital = root.findViewById(R.id.selectdDigital);
        toggleTimeFormat = root.findViewById(R.id.toggleTimeFormat);
        clAnalogDigitalLayout = root.findViewById(R.id.clAnalogDigitalLayout);
        rvWatchBg = root.findViewById(R.id.rvWatchBg);
        clProLayout = root.findViewById(R.id.clProLayout);
        tvUnlockPro2 = root.findViewById(R.id.tvUnlockPro2);
        tvResizeTitle = root.findViewById(R.id.tvResizeTitle);
        clResizeSection = root.findViewById(R.id.clResizeSection);
        tvComplicationsTitle = root.findViewById(R.id.tvComplicationsTitle);
        clComplicationsSection = root.findViewById(R.id.clComplicationsSection);
        bottomLayout = root.findViewById(R.id.bottomLayout);
        tvResize = root.findViewById(R.id.tvResize);
        tvComplications = root.findViewById(R.id.tvComplications);
        imgResizeSelect = root.findViewById(R.id.imgResizeSelect);
        imgResizePro = root.findViewById(R.id.imgResizePro);
        imgFirstTileRight = root.findViewById(R.id.imgFirstTileRight);
        clResize = root.findViewById(R.id.clResize);
        clDatePickerLayout = root.findViewById(R.id.clDatePickerLayout);
        clComplicationProLayout = root.findViewById(R.id.clComplicationProLayout);
        clResizeSelectNew = root.findViewById(R.id.clResizeSelectNew);
        applyLayout = root.findViewById(R.id.applyLayout);
        shortcutLayout = root.findViewById(R.id.shortcutLayout);
        shortcutSwitch = root.findViewById(R.id.shortcutSwitch);
        premiumButton = root.findViewById(R.id.premiumButton);
        topLeftInputLayout = root.findViewById(R.id.topLeftInputLayout);
        topLeftDropdown = root.findViewById(R.id.topLeftDropdown);
        topRightInputLayout = root.findViewById(R.id.topRightInputLayout);
        topRightDropdown = root.findViewById(R.id.topRightDropdown);
        bottomLeftInputLayout = root.findViewById(R.id.bottomLeftInputLayout);
        bottomLeftDropdown = root.findViewById(R.id.bottomLeftDropdown);
        bottomRightInputLayout = root.findViewById(R.id.bottomRightInputLayout);
        bottomRightDropdown = root.findViewById(R.id.bottomRightDropdown);
        shortcutOverlay = root.findViewById(R.id.shortcutOverlay);
        saveButton = root.findViewById(R.id.saveButton);
        adFrame = root.findViewById(R.id.adFrame);
        adContainer = root.findViewById(R.id.adContainer);
    }

    public static BaseActivityBinding inflate(LayoutInflater inflater) {
        // A null parent with false leaves the tree unattached, and the root's layout_ attributes
        // are not turned into LayoutParams; the caller must set the tree as content. The cast
        // requires the layout's root to be a LinearLayout.
        return new BaseActivityBinding((LinearLayout) inflater.inflate(R.layout.base_activity, null, false));
    }
}
