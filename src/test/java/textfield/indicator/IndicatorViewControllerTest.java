/*
 * Robolectric tests of IndicatorViewController on a TextInputLayout: where indicators go and when
 * the indicator area hides, how hiding an error moves the caption to the helper text or to none,
 * with and without an animator, and how the area's padding is chosen. showError writes the
 * controller's fields directly into an error-shown state.
 */
package textfield.indicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alnelio.ramadan.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndicatorViewControllerTest {

    final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    final TextInputLayout layout = new TextInputLayout(activity);
    final EditText editText = new EditText(activity);
    final TextView error = new TextView(activity);
    final TextView helper = new TextView(activity);
    IndicatorViewController controller;

    /** A layout showing an error, with helper text given when helperText is not null. */
    void showError(String helperText) {
        layout.addView(editText);
        controller = new IndicatorViewController(layout);
        controller.addIndicator(error, 0);
        controller.addIndicator(helper, 1);
        controller.errorView = error;
        controller.errorEnabled = true;
        controller.errorText = "wrong";
        error.setText("wrong");
        controller.helperTextView = helper;
        controller.helperTextEnabled = true;
        controller.helperText = helperText;
        helper.setVisibility(View.INVISIBLE);
        // In these tests 1 marks the error caption, 2 the helper caption and 0 none; setting the
        // pending state equal means no switch is waiting.
        controller.captionState = controller.pendingCaptionState = 1;
    }

    @Test
    public void indicatorsGoToFrameOrAreaAndTheAreaHidesWithTheLast() {
        controller = new IndicatorViewController(layout);
        // With no error view added, the reported error color equals Color.WHITE.
        assertEquals(Color.WHITE, controller.getErrorCurrentTextColor());
        controller.addIndicator(error, 0);
        controller.addIndicator(helper, 2);
        assertSame(controller.errorFrame, error.getParent());
        assertSame(controller.indicatorArea, helper.getParent());
        assertSame(layout, controller.indicatorArea.getParent());

        controller.removeIndicator(error, 0);
        assertNull(error.getParent());
        // The helper still sits in the area, so it stays visible; removing the last indicator
        // makes the area GONE.
        assertEquals(View.VISIBLE, controller.indicatorArea.getVisibility());
        controller.removeIndicator(helper, 2);
        assertEquals(View.GONE, controller.indicatorArea.getVisibility());
    }

    @Test
    public void hidingTheErrorAtOnceFallsBackToHelperText() {
        showError("help");
        assertTrue(controller.isErrorDisplayed());
        assertEquals(error.getCurrentTextColor(), controller.getErrorCurrentTextColor());
        // The layout is never put in a window here, so the switch happens at once, with no
        // captionAnimator.
        controller.updateErrorViewState();
        assertFalse(controller.isErrorDisplayed());
        assertEquals(2, controller.captionState);
        assertEquals(View.VISIBLE, helper.getVisibility());
        assertEquals(View.INVISIBLE, error.getVisibility());
        assertEquals("", error.getText().toString());
    }

    @Test
    public void hidingTheErrorAnimatedWithoutHelperTextShowsNoCaption() {
        // An empty helper text counts as none, so the caption goes to state 0, not 2.
        showError("");
        activity.setContentView(layout);
        // Attaching and idling lays the layout out, which makes the update run through
        // captionAnimator.
        shadowOf(Looper.getMainLooper()).idle();
        controller.updateErrorViewState();
        assertNotNull(controller.captionAnimator);
        // Ending it runs its end step at once, clearing captionAnimator.
        controller.captionAnimator.end();
        assertNull(controller.captionAnimator);
        assertEquals(0, controller.captionState);
        assertEquals(View.INVISIBLE, error.getVisibility());
        assertEquals(View.INVISIBLE, helper.getVisibility());
    }

    @Test
    public void areaPaddingFollowsTheEditTextOrTheDimensAtFontScale13() {
        // Padding is set before the controller exists, and the area copies its start and end
        // values, 7 and 9.
        editText.setPaddingRelative(7, 0, 9, 0);
        layout.addView(editText);
        controller = new IndicatorViewController(layout);
        controller.addIndicator(error, 0);
        assertEquals(7, controller.indicatorArea.getPaddingStart());
        assertEquals(9, controller.indicatorArea.getPaddingEnd());

        // At font scale 1.3, adjustIndicatorPadding takes the padding from the dimens instead of
        // from the EditText.
        RuntimeEnvironment.setFontScale(1.3f);
        controller.adjustIndicatorPadding();
        int horizontal = activity.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_horizontal);
        assertEquals(horizontal, controller.indicatorArea.getPaddingStart());
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_top),
                controller.indicatorArea.getPaddingTop());
    }
}
