/*
 * Manages the caption area under a TextInputLayout. It builds, on first use, a horizontal
 * indicator row with a weighted frame in which the error and helper views overlap, and switches
 * which of them is shown. captionState is the caption currently visible and pendingCaptionState
 * the one requested. changeCaptionState moves between them either at once or through alpha and
 * translation animators whose end listener commits the new state. updateErrorViewState clears the
 * error and falls back to the helper text when the error was showing, and each call that changes
 * state asks the layout to refresh its drawable state.
 */
package textfield.indicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelio.ramadan.R;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.animation.AnimatorSetCompat;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Controller to handle {@link com.google.android.material.textfield.TextInputLayout} indicator
 * views. These are the subtext(helper/error) views. Handles events that cause the indicators to
 * change state.
 */
public final class IndicatorViewController {
    /**
     * Running caption animation, or null; set when an animated change starts and cleared by its
     * end listener, so cancelCaptionAnimation knows what to stop.
     */
    public Animator captionAnimator;
    public final Context context;
    public final TextInputLayout inputLayout;

    /**
     * Horizontal row added to the input layout on the first addIndicator call; null until then.
     */
    public LinearLayout indicatorArea;
    /**
     * Number of indicator views currently added; when removeIndicator brings it to zero, the row
     * is hidden.
     */
    public int indicatorsAdded;
    public int errorTextAppearance;

    public TextView errorView;
    public int helperTextAppearance;

    public TextView helperTextView;

    public CharSequence errorText;
    public boolean errorEnabled;

    public CharSequence helperText;
    public boolean helperTextEnabled;

    /**
     * Distance in pixels a caption slides down from while appearing, read once from resources.
     */
    public final float captionTranslationYPx;
    /**
     * Caption shown now (0 none, 1 error, 2 helper text); within this class only
     * changeCaptionState assigns it, and only after the animation ends when animated.
     */
    public int captionState;
    /**
     * Caption requested next; within this class only updateErrorViewState assigns it, and the
     * animation and display checks compare it with captionState.
     */
    public int pendingCaptionState;
    private static final int CAPTION_STATE_NONE = 0;
    private static final int CAPTION_STATE_ERROR = 1;
    private static final int CAPTION_STATE_HELPER_TEXT = 2;
    public Typeface typeface;

    /**
     * Weight-1 frame inside indicatorArea that holds the indicators at index 0 and 1, so they
     * share one slot and take the spare width.
     */
    public FrameLayout errorFrame;
    public CharSequence errorContentDescription;
    public ColorStateList errorTextColor;
    public ColorStateList helperTextTextColor;

    public IndicatorViewController(TextInputLayout inputLayout) {
        this.context = inputLayout.getContext();
        this.inputLayout = inputLayout;
        this.captionTranslationYPx =
                context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
    }

    /**
     * Leaves the error caption. If the error is showing, the pending state becomes the helper text
     * when it is enabled and non-empty, otherwise none; then it changes from the current to the
     * pending state. Example: error shown, helper enabled with text, so the change goes from 1 to
     * 2.
     */
    public void updateErrorViewState() {
        // Reset text to null when error is disabled.
        errorText = null;
        // Cancelling a running animation makes its end listener run now, so captionState holds
        // that animation's target before it is read below.
        cancelCaptionAnimation();

        if (captionState == CAPTION_STATE_ERROR) {
            pendingCaptionState =
                    (helperTextEnabled && !TextUtils.isEmpty(helperText))
                            ? CAPTION_STATE_HELPER_TEXT
                            : CAPTION_STATE_NONE;
        }
        changeCaptionState(
                captionState, pendingCaptionState, shouldAnimateCaptionChange(errorView, null));
    }

    public void cancelCaptionAnimation() {
        if (captionAnimator != null) {
            captionAnimator.cancel();
        }
    }

    /**
     * Animates only when the layout is laid out and enabled, and not when nothing would change:
     * pending and current state equal while captionView already holds captionText.
     */
    public final boolean shouldAnimateCaptionChange(
            TextView captionView, CharSequence captionText) {
        return inputLayout.isLaidOut() && inputLayout.isEnabled()
                && !(pendingCaptionState == captionState
                && captionView != null
                && TextUtils.equals(captionView.getText(), captionText));
    }

    public boolean isErrorDisplayed() {
        // Reads pendingCaptionState, so it reflects the requested caption even before an animation
        // commits captionState; empty error text counts as no error.
        return pendingCaptionState == CAPTION_STATE_ERROR
                && errorView != null
                && !TextUtils.isEmpty(errorText);
    }

    /**
     * Returns the caption view that belongs to the given caption state, or null for none.
     */
    public final TextView getCaptionViewFromDisplayState(int captionDisplayState) {
        switch (captionDisplayState) {
            case CAPTION_STATE_ERROR:
                return errorView;
            case CAPTION_STATE_HELPER_TEXT:
                return helperTextView;
            // Any other state, including 0, yields null, and callers check for null before
            // touching the view.
            default:
                return null;
        }
    }

    /**
     * Appends animators for one caption view only when that view exists, is enabled and is the
     * state being shown or hidden; otherwise the list is left as it was. A shown caption fades to
     * 1 over 167 ms and slides from -captionTranslationYPx to 0 over 217 ms; a hidden caption only
     * fades to 0.
     */
    public final void addCaptionAnimators(
            List<Animator> animators,
            boolean captionEnabled,
            TextView captionView,
            int captionState,
            int captionToHideState,
            int captionToShowState) {
        if (captionView == null || !captionEnabled) {
            return;
        }
        // Check if the viewToShow is the view that needs to animate, since animation needs to happen
        // for both disappearing and appearing.
        if (captionState == captionToShowState || captionState == captionToHideState) {
            boolean captionIsVisible = captionToShowState == captionState;
            // Animate the alpha of the caption that will be hidden/shown.
            ObjectAnimator captionAlpha =
                    ObjectAnimator.ofFloat(captionView, View.ALPHA, captionIsVisible ? 1 : 0);
            // Given one value, ofFloat starts the fade from the view's current alpha, so an
            // interrupted fade continues from where it stopped.
            captionAlpha.setDuration(167L);
            captionAlpha.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);
            animators.add(captionAlpha);
            if (captionIsVisible) {
                // Animate the translation of the caption from upward to downward while it appears.
                ObjectAnimator captionTranslate =
                        ObjectAnimator.ofFloat(captionView, View.TRANSLATION_Y, -captionTranslationYPx, 0);
                captionTranslate.setDuration(217L);
                captionTranslate.setInterpolator(AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR);
                animators.add(captionTranslate);
            }
        }
    }

    /**
     * The method handles animating neighboring caption views at the same time so that captions appear
     * fluid.
     *
     * @param currentCaptionState state whose caption view is hidden
     * @param toShowCaptionState state whose caption view is shown
     * @param animate whether the change is animated
     */
    public final void changeCaptionState(
            final int currentCaptionState, final int toShowCaptionState, boolean animate) {
        // Returning early here also skips the drawable state refresh at the end.
        if (currentCaptionState == toShowCaptionState) {
            return;
        }

        // Both views are resolved now and captured by the listener below; either is null for state
        // 0.
        final TextView toShowView = getCaptionViewFromDisplayState(toShowCaptionState);
        final TextView toHideView = getCaptionViewFromDisplayState(currentCaptionState);

        if (animate) {
            AnimatorSet captionAnimatorSet = new AnimatorSet();
            // Stored so cancelCaptionAnimation can stop it; the end listener sets it back to null.
            captionAnimator = captionAnimatorSet;
            List<Animator> captionAnimatorList = new ArrayList<>();

            // Both caption kinds get animators played together, so the outgoing one fades out
            // while the incoming one fades in and slides. Example: from error (1) to helper (2)
            // adds a fade-in and slide for the helper view and a fade-out for the error view.
            addCaptionAnimators(
                    captionAnimatorList,
                    helperTextEnabled,
                    helperTextView,
                    CAPTION_STATE_HELPER_TEXT,
                    currentCaptionState,
                    toShowCaptionState);
            addCaptionAnimators(
                    captionAnimatorList,
                    errorEnabled,
                    errorView,
                    CAPTION_STATE_ERROR,
                    currentCaptionState,
                    toShowCaptionState);

            AnimatorSetCompat.playTogether(captionAnimatorSet, captionAnimatorList);

            captionAnimatorSet.addListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            if (toShowView != null) {
                                // Made visible at start, since an INVISIBLE view would hide its
                                // own fade-in.
                                toShowView.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // The new state is committed only here, so while the animation runs
                            // captionState still holds the old one.
                            captionState = toShowCaptionState;
                            captionAnimator = null;
                            if (toHideView != null) {
                                toHideView.setVisibility(View.INVISIBLE);
                                // Error text is cleared only after the error view has faded out,
                                // so it stays readable during the fade.
                                if (currentCaptionState == CAPTION_STATE_ERROR) {
                                    if (errorView != null) {
                                        errorView.setText(null);
                                    }
                                }
                            }

                            if (toShowView != null) {
                                // Translation and alpha are set to their final values, so a
                                // cancelled animation still leaves the shown caption in place.
                                toShowView.setTranslationY(0f);
                                toShowView.setAlpha(1f);
                            }
                        }
                    });

            captionAnimatorSet.start();
        } else {
            // No animation, just make viewToShow visible since showing and hiding happen in an overlap
            // fashion.
            if (toShowCaptionState != CAPTION_STATE_NONE) {
                TextView toShow = getCaptionViewFromDisplayState(toShowCaptionState);
                if (toShow != null) {
                    toShow.setVisibility(View.VISIBLE);
                    toShow.setAlpha(1f);
                }
            }
            if (currentCaptionState != CAPTION_STATE_NONE) {
                TextView toHide = getCaptionViewFromDisplayState(currentCaptionState);
                if (toHide != null) {
                    // INVISIBLE rather than GONE keeps the hidden caption's space in the layout.
                    toHide.setVisibility(View.INVISIBLE);
                    if (currentCaptionState == CAPTION_STATE_ERROR) {
                        toHide.setText(null);
                    }
                }
            }
            // Without animation the state is committed at once.
            captionState = toShowCaptionState;
        }
        // Runs the layout's edit text background, label and box state updates.
        inputLayout.refreshDrawableState();
    }

    /**
     * Adds a text view to the indicator area. Indicators 0 and 1 go into the weighted frame, all
     * others are added directly to the horizontal indicator area.
     */
    public void addIndicator(TextView indicatorView, int index) {
        // The row and frame are built together on the first call. The row goes into the input
        // layout at full width, and the frame gets width 0 and weight 1, so it fills whatever
        // width the other indicators leave.
        if (indicatorArea == null && errorFrame == null) {
            indicatorArea = new LinearLayout(context);
            indicatorArea.setOrientation(LinearLayout.HORIZONTAL);
            inputLayout.addView(
                    indicatorArea,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            errorFrame = new FrameLayout(context);
            LinearLayout.LayoutParams errorFrameLayoutParams =
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            indicatorArea.addView(errorFrame, errorFrameLayoutParams);
            // Padding can only be matched once the edit text exists, so it is skipped here until
            // then.
            if (inputLayout.getEditText() != null) {
                adjustIndicatorPadding();
            }
        }

        // Example: index 0 and index 1 both go into the frame and overlap, while index 2 follows
        // the frame at its own wrap-content width.
        if (index == 0 || index == 1) {
            errorFrame.setVisibility(View.VISIBLE);
            errorFrame.addView(indicatorView);
        } else {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            indicatorArea.addView(indicatorView, lp);
        }
        indicatorArea.setVisibility(View.VISIBLE);
        // Counted so removeIndicator can tell when the last one has gone.
        indicatorsAdded++;
    }

    /**
     * Adjust the padding around the indicator area so that the start and end padding match the
     * padding of the editText.
     */
    public void adjustIndicatorPadding() {
        // Nothing happens until both the row and the edit text exist. At a font scale of 1.3 or
        // more, start, end and top padding come from dedicated dimensions; below it start and end
        // copy the edit text's padding and top uses the default dimension. Bottom padding is 0 in
        // both cases.
        final boolean hasAreaAndEditText = (indicatorArea != null && inputLayout.getEditText() != null);
        if (hasAreaAndEditText) {
            EditText editText = inputLayout.getEditText();
            final boolean isFontScaleAtLeast1_3 = MaterialResources.isFontScaleAtLeast1_3(context);

            indicatorArea.setPaddingRelative(
                    getCaptionPadding(isFontScaleAtLeast1_3, R.dimen.material_helper_text_font_1_3_padding_horizontal, editText.getPaddingStart()),
                    getCaptionPadding(isFontScaleAtLeast1_3, R.dimen.material_helper_text_font_1_3_padding_top, context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_default_padding_top)),
                    getCaptionPadding(isFontScaleAtLeast1_3, R.dimen.material_helper_text_font_1_3_padding_horizontal, editText.getPaddingEnd()),
                    0);
        }
    }

    // Uses the dimension resource when the font scale is at least 1.3, otherwise the fallback padding.
    public final int getCaptionPadding(
            final boolean isFontScaleAtLeast1_3, int dimenResId, final int editTextFallbackPadding) {
        return isFontScaleAtLeast1_3 ? context.getResources().getDimensionPixelSize(dimenResId) : editTextFallbackPadding;
    }

    /**
     * Mirrors addIndicator: index 0 and 1 come out of the frame, others out of the row. The count
     * drops on each call past the null check, so each call is expected to match one earlier
     * addIndicator.
     */
    public void removeIndicator(TextView removedIndicator, int index) {
        if (indicatorArea == null) {
            return;
        }
        if ((index == 0 || index == 1) && errorFrame != null) {
            errorFrame.removeView(removedIndicator);
        } else {
            indicatorArea.removeView(removedIndicator);
        }
        indicatorsAdded--;
        // Only hide the indicator area once the last indicator view is removed
        if (indicatorsAdded == 0) {
            indicatorArea.setVisibility(View.GONE);
        }
    }

    public int getErrorCurrentTextColor() {
        // Falls back to -1 when no error view has been set.
        return errorView != null ? errorView.getCurrentTextColor() : -1;
    }
}
