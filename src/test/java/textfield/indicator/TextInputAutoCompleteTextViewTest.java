/*
 * Robolectric tests of TextInputAutoCompleteTextView inside a TextInputLayout: picking from its
 * own popup, its measured width, the hint it reports, the popup used under touch exploration and
 * inputType none. show sets the adapter first, then attaches the view through the layout to the
 * activity.
 */
package textfield.indicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextInputAutoCompleteTextViewTest {

    final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    final TextInputLayout layout = new TextInputLayout(activity);
    final TextInputAutoCompleteTextView view = new TextInputAutoCompleteTextView(activity, null);

    void show(List<String> items) {
        view.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        layout.addView(view);
        activity.setContentView(layout);
    }

    int measuredWidth(int limit) {
        // The width is capped at limit with AT_MOST; the height is unconstrained.
        view.measure(View.MeasureSpec.makeMeasureSpec(limit, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredWidth();
    }

    @Test
    public void pickingAnItemFillsTheFieldWithoutReopening() {
        show(List.of("Sahri", "Iftar"));
        view.listPopupWindow.show();
        assertTrue(view.listPopupWindow.performItemClick(1));
        assertEquals("Iftar", view.getText().toString());
        // The own popup closes and the built-in dropdown stays shut, so setting the text did not
        // reopen it.
        assertFalse(view.listPopupWindow.isShowing());
        assertFalse(view.isPopupShowing());
    }

    @Test
    public void widthFitsUpToFifteenItemsWithinTheLimit() {
        List<String> items = new ArrayList<>(Collections.nCopies(15, "a"));
        items.add("an item far too wide to count, the sixteenth");
        show(items);
        int narrow = measuredWidth(4000);
        // The adapter keeps this list, so the change shows on the next measure: widening the first
        // item widens the view, while the wider 16th item did not, as only the first 15 are
        // measured.
        items.set(0, "an item far too wide to count, the first");
        int wide = measuredWidth(4000);
        assertTrue(wide > narrow);
        // A limit below the content width clamps the result to exactly the limit.
        assertEquals(wide / 2, measuredWidth(wide / 2));
    }

    @Test
    public void hintComesFromTheLayoutWhileItsHintIsEnabled() {
        view.setHint("own");
        layout.setHint("layout");
        show(List.of());
        // While the layout's hint is enabled, getHint reports it over the view's own.
        assertEquals("layout", view.getHint().toString());
        layout.setHintEnabled(false);
        assertEquals("own", view.getHint().toString());
    }

    @Test
    public void touchExplorationShowsTheOwnPopup() {
        show(List.of("Sahri"));
        shadowOf(view.accessibilityManager).setTouchExplorationEnabled(true);
        view.showDropDown();
        assertTrue(view.listPopupWindow.isShowing());
        // Under touch exploration showDropDown opens the own ListPopupWindow, not the built-in
        // dropdown.
        assertFalse(view.isPopupShowing());
    }

    @Test
    public void inputTypeNoneStopsTyping() {
        assertNotNull(view.getKeyListener());
        TextInputAutoCompleteTextView none = new TextInputAutoCompleteTextView(activity,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.inputType, "none").build());
        // inputType none leaves no key listener, so keys type nothing.
        assertNull(none.getKeyListener());
    }
}
