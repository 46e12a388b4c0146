// Stand-in for AppCompat's ActionBar, under the short name the app uses, over the framework's.
package m;

import android.app.ActionBar;

public final class a_2 {
    private final ActionBar bar;

    a_2(ActionBar bar) {
        this.bar = bar;
    }

    /** setDisplayHomeAsUpEnabled(true): shows the up arrow. */
    public void m() {
        bar.setDisplayHomeAsUpEnabled(true);
    }
}
