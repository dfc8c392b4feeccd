/*
 * An auto-complete text field that works with an enclosing TextInputLayout. It takes its hint from
 * that layout, widens itself under an AT_MOST width so its dropdown items fit, and under touch
 * exploration shows a modal ListPopupWindow instead of the stock dropdown. The popup shares the
 * view's adapter, passed again whenever setAdapter runs, and its item clicks go to
 * ListPopupItemClickListener. getTextInputLayout walks up the parents and is used by the hint,
 * attach and measure code.
 */
package textfield.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.alnelio.ramadan.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

/**
 * Auto-complete text view that widens itself to fit its dropdown items and shows its own
 * {@link ListPopupWindow} list popup when touch exploration is enabled.
 */
public class TextInputAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    /**
     * Caps how many adapter items onMeasure gets views for and measures, bounding the cost for
     * long lists.
     */
    private static final int MAX_ITEMS_MEASURED = 15;

    public final ListPopupWindow listPopupWindow;
    public final AccessibilityManager accessibilityManager;
    /**
     * Reused in onMeasure to read the popup background's padding without allocating on each pass.
     */
    public final Rect tempPadding = new Rect();

    public TextInputAutoCompleteTextView(Context context, AttributeSet attrs) {
        // The context is wrapped with the theme overlay before super runs, and the local context
        // is then reassigned to the wrapped one, so attributes and services below are read from
        // it.
        super(MaterialThemeOverlay.wrap(context, attrs, R.attr.autoCompleteTextViewStyle, 0), attrs, R.attr.autoCompleteTextViewStyle);
        context = getContext();

        TypedArray a =
                ThemeEnforcement.obtainStyledAttributes(
                        context,
                        attrs,
                        R.styleable.MaterialAutoCompleteTextView,
                        R.attr.autoCompleteTextViewStyle,
                        R.style.Widget_AppCompat_AutoCompleteTextView);

        if (a.hasValue(R.styleable.MaterialAutoCompleteTextView_android_inputType)) {
            int inputType = a.getInt(R.styleable.MaterialAutoCompleteTextView_android_inputType, 0);
            // An explicit inputType of 0 removes the key listener, so the text cannot be typed and
            // only comes from picking an item.
            if (inputType == 0) {
                setKeyListener(null);
            }
        }

        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        listPopupWindow = new ListPopupWindow(context, null, R.attr.listPopupWindowStyle, 0);
        // The popup is modal, anchored to this view and set not to need the input method.
        listPopupWindow.setModal(true);
        listPopupWindow.setAnchorView(this);
        listPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        // getAdapter() can still be null here; setAdapter passes the real adapter to the popup
        // later.
        listPopupWindow.setAdapter(getAdapter());
        listPopupWindow.setOnItemClickListener(new ListPopupItemClickListener(this));

        a.recycle();
    }

    public static void setTextFromItem(
            TextInputAutoCompleteTextView textInputAutoCompleteTextView, Object item) {
        // Filtering is off (false), so setting the picked item's text does not refilter the list.
        textInputAutoCompleteTextView.setText(textInputAutoCompleteTextView.convertSelectionToString(item), false);
    }

    @Override
    public CharSequence getHint() {
        TextInputLayout parentTextInputLayout = getTextInputLayout();

        // When the parent's hint is enabled, its hint takes precedence over this view's own.
        if (parentTextInputLayout != null && parentTextInputLayout.isHintEnabled()) {
            return parentTextInputLayout.getHint();
        }

        return super.getHint();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On Meizu devices, set an empty hint when the parent layout supplies the hint and this
        // view has none of its own.
        TextInputLayout parentTextInputLayout = getTextInputLayout();
        // Lowercasing with Locale.ENGLISH keeps the manufacturer match independent of the device
        // locale.
        if (parentTextInputLayout != null
                && parentTextInputLayout.isHintEnabled()
                && super.getHint() == null
                && Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals("meizu")) {
            setHint("");
        }
    }

    /**
     * When the width is limited by AT_MOST, widens the view to fit up to 15 dropdown items around
     * the selected one, plus the popup background padding and the end icon.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only AT_MOST leaves room to grow; EXACTLY and UNSPECIFIED keep the size super measured.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            int measuredWidth = getMeasuredWidth();
            int dropdownWidth = 0;
            ListAdapter adapter = getAdapter();
            TextInputLayout parentTextInputLayout = getTextInputLayout();
            if (adapter != null && parentTextInputLayout != null) {
                // Unconstrained specs, so each item reports its natural width.
                int widthMeasureSpecAdjusted = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.UNSPECIFIED);
                int heightMeasureSpecAdjusted = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.UNSPECIFIED);

                // The window of up to 15 items ends 15 past the selection (index 0 when the popup
                // is hidden or nothing is selected) and backs up so it still holds 15 near the
                // list's end. Example: 40 items with selection 30 gives end min(40, 45) = 40 and
                // start 25; selection 0 gives items 0 to 14.
                int selectedPosition = Math.max(0, listPopupWindow.isShowing() ? listPopupWindow.getSelectedItemPosition() : -1);
                int adapterEnd = Math.min(adapter.getCount(), selectedPosition + MAX_ITEMS_MEASURED);
                int adapterStart = Math.max(0, adapterEnd - MAX_ITEMS_MEASURED);
                int previousItemViewType = 0;
                View viewForItem = null;

                for (int adapterItemPosition = adapterStart; adapterItemPosition < adapterEnd; adapterItemPosition++) {
                    int itemViewType = adapter.getItemViewType(adapterItemPosition);
                    // A view is reused only for items of the same view type; a change of type
                    // passes null, so the adapter creates a fresh view.
                    if (itemViewType != previousItemViewType) {
                        previousItemViewType = itemViewType;
                        viewForItem = null;
                    }
                    viewForItem = adapter.getView(adapterItemPosition, viewForItem, parentTextInputLayout);
                    // Views created without layout params get wrap-content params before
                    // measuring.
                    if (viewForItem.getLayoutParams() == null) {
                        viewForItem.setLayoutParams(
                                new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    viewForItem.measure(widthMeasureSpecAdjusted, heightMeasureSpecAdjusted);
                    dropdownWidth = Math.max(dropdownWidth, viewForItem.getMeasuredWidth());
                }

                Drawable dropdownBackground = listPopupWindow.getBackground();
                if (dropdownBackground != null) {
                    dropdownBackground.getPadding(this.tempPadding);
                    dropdownWidth += this.tempPadding.left + this.tempPadding.right;
                }
                // Adds the measured width of the end icon view, found by id in the parent layout.
                dropdownWidth += parentTextInputLayout.findViewById(R.id.text_input_end_icon).getMeasuredWidth();
            }
            // The width is the larger of super's width and the dropdown width, capped at the
            // AT_MOST size. Example: measured 200, dropdown 260 and limit 240 give 240.
            setMeasuredDimension(Math.min(Math.max(measuredWidth, dropdownWidth), MeasureSpec.getSize(widthMeasureSpec)), getMeasuredHeight());
        }
    }

    @Override
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        super.setAdapter(adapter);
        // Keeps the custom popup on the same adapter super now holds.
        listPopupWindow.setAdapter(getAdapter());
    }

    @Override
    public void showDropDown() {
        // A null accessibility manager falls back to the default dropdown.
        if (accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled()) {
            // With touch exploration on, show the own list popup instead of the default dropdown.
            listPopupWindow.show();
        } else {
            super.showDropDown();
        }
    }

    public final TextInputLayout getTextInputLayout() {
        // Finds the nearest TextInputLayout among all ancestors, not only the direct parent;
        // returns null when detached or when none encloses the view.
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof TextInputLayout) {
                return (TextInputLayout) parent;
            }
        }

        return null;
    }
}
