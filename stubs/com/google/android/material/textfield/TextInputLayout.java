// Stand-in for Material's TextInputLayout: a horizontal LinearLayout around its text field, with
// an end icon (the framework's down arrow) after it that takes the end-icon click listener.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    private final ImageButton endIcon;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        endIcon = new ImageButton(context);
        endIcon.setImageResource(android.R.drawable.arrow_down_float);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The icon is always shown here, unlike Material, which shows an end icon only when an
        // end-icon mode is set.
        addView(endIcon);
    }

    public void setEndIconOnClickListener(View.OnClickListener listener) {
        endIcon.setOnClickListener(listener);
    }
}
