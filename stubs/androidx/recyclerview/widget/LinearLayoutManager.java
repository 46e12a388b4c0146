// Stand-in for AndroidX LinearLayoutManager: holds the list's orientation for the RecyclerView
// stand-in.
package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    private int orientation = VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Any value is kept here, unlike AndroidX, which throws on an invalid orientation.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
