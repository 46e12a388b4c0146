/*
 * Builds four corner labels in the constructor, each a wrap-content TextView pinned by gravity,
 * and draws a cyan ring over a dark background in onDraw. The corner setters only change label
 * text. Visibility changes for all four labels at once, and setShortCutVisible, refreshShortcuts
 * and applyToggleStatus all end in the same call.
 */
package jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The watch preview: a dark face with a ring, and the four corner shortcuts' names, shown while
 * shortcuts are on.
 */
public final class WatchPreviewView extends FrameLayout {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextView topLeft;
    private final TextView topRight;
    private final TextView bottomLeft;
    private final TextView bottomRight;

    public WatchPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default, so without this call the ring would never be
        // drawn.
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(18, 18, 18));
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(6f);
        ring.setColor(Color.rgb(0, 229, 255));
        topLeft = corner(Gravity.TOP | Gravity.START);
        topRight = corner(Gravity.TOP | Gravity.END);
        bottomLeft = corner(Gravity.BOTTOM | Gravity.START);
        bottomRight = corner(Gravity.BOTTOM | Gravity.END);
    }

    private TextView corner(int gravity) {
        TextView label = new TextView(getContext());
        label.setTextColor(Color.WHITE);
        // START and END follow the layout direction, so in a right-to-left layout the "left"
        // labels sit on the right.
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return label;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is half the shorter side minus 24 px; a 300 by 400 view gives a radius of 126
        // centred at (150, 200).
        float radius = Math.min(getWidth(), getHeight()) / 2f - 24f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, ring);
    }

    public void setTopLeft(String name) {
        topLeft.setText(name);
    }

    public void setTopRight(String name) {
        topRight.setText(name);
    }

    public void setBottomLeft(String name) {
        bottomLeft.setText(name);
    }

    public void setBottomRight(String name) {
        bottomRight.setText(name);
    }

    /** Shows the corner shortcuts when on, hides them when off. */
    public void setShortCutVisible(boolean on) {
        // INVISIBLE keeps each label's space, so turning shortcuts back on does not shift the
        // layout.
        int visibility = on ? View.VISIBLE : View.INVISIBLE;
        topLeft.setVisibility(visibility);
        topRight.setVisibility(visibility);
        bottomLeft.setVisibility(visibility);
        bottomRight.setVisibility(visibility);
    }

    public void refreshShortcuts(boolean on) {
        setShortCutVisible(on);
    }

    public void applyToggleStatus(boolean on) {
        setShortCutVisible(on);
    }
}
