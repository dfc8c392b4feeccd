/*
 * Resolves the picked row of the field's own popup, writes it into the field through
 * TextInputAutoCompleteTextView.setTextFromItem, forwards the click and closes the popup; the text
 * is set before the listener runs, so the listener already sees the new text.
 */
package textfield.indicator;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * Item-click listener of the view's own list popup: puts the chosen item into the field, passes
 * the click on to the view's own OnItemClickListener and closes the popup.
 */
public final class ListPopupItemClickListener implements AdapterView.OnItemClickListener {

    public final TextInputAutoCompleteTextView textView;

    public ListPopupItemClickListener(TextInputAutoCompleteTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View selectedView, int position, long id) {
        ListPopupWindow popup = textView.listPopupWindow;
        // A position below 0 names no row: the popup's selected item stands for the pick.
        Object item = position < 0 ? popup.getSelectedItem() : textView.getAdapter().getItem(position);
        TextInputAutoCompleteTextView.setTextFromItem(textView, item);

        AdapterView.OnItemClickListener listener = textView.getOnItemClickListener();
        if (listener != null) {
            // With a negative position, the view, position and id handed on come from the popup's
            // selection instead of the values received.
            if (position < 0) {
                selectedView = popup.getSelectedView();
                position = popup.getSelectedItemPosition();
                id = popup.getSelectedItemId();
            }
            listener.onItemClick(popup.getListView(), selectedView, position, id);
        }
        // The popup closes whether or not a listener is set.
        popup.dismiss();
    }
}
