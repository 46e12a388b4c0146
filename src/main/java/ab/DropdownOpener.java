/*
 * Base for the listeners that open a corner's dropdown: each subclass only chooses which
 * AutoCompleteTextView to hold, and the final onClick opens it.
 */
package ab;

import android.view.View;
import android.widget.AutoCompleteTextView;

/** Opens one corner's shortcut dropdown, on a tap of the field or of its end icon. */
public abstract class DropdownOpener implements View.OnClickListener {
    private final AutoCompleteTextView dropdown;

    protected DropdownOpener(AutoCompleteTextView dropdown) {
        this.dropdown = dropdown;
    }

    @Override
    public final void onClick(View view) {
        // showDropDown opens the list without waiting for typed text to reach the filtering
        // threshold.
        dropdown.showDropDown();
    }
}
