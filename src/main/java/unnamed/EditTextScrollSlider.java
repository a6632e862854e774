/*
 * Keeps a Slider in step with the vertical scroll of an EditText held in a NestedScrollView. Text
 * scroll changes reach updateSlider, which maps the scroll to a value from 1 at the top to 0 at
 * the bottom. User moves of the slider are passed to scrollListener through changeListener.
 * restoreScrollPosition applies a pending text offset once a layout exists. It moves the caret,
 * the scroll view and the text, and may post a follow-up ScrollRestoreTask tagged with a new
 * sequence number.
 */
package unnamed;

import android.text.Layout;
import android.view.View;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.slider.Slider;

public final class EditTextScrollSlider {
    public final NestedScrollView scrollView;
    public final EditText editText;
    public final Slider slider;

    /**
     * Set only while updateSlider calls setValue, so a change callback raised by that call sees it
     * and a nested updateSlider returns early.
     */
    public boolean isSliderUpdating;
    public boolean isScrollPending;
    public Integer pendingScrollPosition;
    public Integer pendingScrollY;
    /**
     * Incremented each time a follow-up task is posted; the task receives the new number.
     */
    public int scrollSequence;
    public ScrollRestoreTask pendingScrollTask;

    public final ScrollSyncListener scrollListener;
    public boolean wasPositionSet;
    public final ScrollChangeAdapter textListener;

    public final TaggedPair layoutListener;

    /** True while the three listeners below are registered on the views. */
    public boolean attached;
    /** Slider value and text scroll when the current drag started; null outside a drag. */
    public Float dragStartValue;
    public Integer dragStartScroll;
    public boolean isTracking;
    /** The text's scroll moves the slider. */
    public final View.OnScrollChangeListener scrollChangeListener;
    /** The slider's user changes scroll the text. */
    public final Slider.OnChangeListener changeListener;
    /** Keeps the scroll view from taking the touch while the slider is dragged. */
    public final Slider.OnSliderTouchListener touchListener;

    public EditTextScrollSlider(NestedScrollView nestedScrollView, EditText editText, Slider slider) {
        // These calls reject null views with NullPointerException before any field is assigned.
        nestedScrollView.getClass();
        editText.getClass();
        slider.getClass();

        scrollView = nestedScrollView;
        this.editText = editText;
        this.slider = slider;

        textListener = new ScrollChangeAdapter(this);
        scrollListener = new ScrollSyncListener(0, this);
        layoutListener = new TaggedPair(0, this);
        // The same adapter object serves as both the text listener and the scroll change listener.
        scrollChangeListener = textListener;
        changeListener = (s, value, fromUser) -> scrollListener.onValueChange(s, value, fromUser);
        touchListener = new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(Slider s) {
                isTracking = true;
                dragStartValue = s.getValue();
                dragStartScroll = EditTextScrollSlider.this.editText.getScrollY();
                scrollView.requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onStopTrackingTouch(Slider s) {
                isTracking = false;
                dragStartValue = null;
                dragStartScroll = null;
                // Ending a drag clears the start snapshot and lets the scroll view intercept
                // touches again.
                scrollView.requestDisallowInterceptTouchEvent(false);
            }
        };
    }

    public final void restoreScrollPosition() {
        int maxScroll = getMaxScrollOffset();
        Integer targetOffset = pendingScrollPosition;
        // Nothing pending means nothing to restore, and no view is touched.
        if (targetOffset == null) return;

        // Example: a pending offset of 900 with a maximum of 600 becomes 600; -50 becomes 0.
        int clampedTarget = kotlin.ranges.RangesKt.coerceIn(targetOffset.intValue(), 0, maxScroll);
        Layout layout = editText.getLayout();

        // Without a layout nothing is applied, and the pending values stay set for a later call.
        if (layout != null) {
            int selectionIndex;
            // The two ends map to the very start and end of the text; any other offset puts the
            // caret at the first character of the line at that height.
            if (clampedTarget == 0) {
                selectionIndex = 0;
            } else if (clampedTarget == maxScroll) {
                selectionIndex = editText.length();
            } else {
                int line = layout.getLineForVertical(clampedTarget);
                selectionIndex = layout.getLineStart(line);
            }

            Integer restoredScrollY = pendingScrollY;
            // With no saved scroll view position, the scroll view keeps its current scroll.
            int targetScrollY = restoredScrollY != null ? restoredScrollY : scrollView.getScrollY();

            // Pending values are cleared before the views move, so each stored offset is applied
            // at most once.
            pendingScrollPosition = null;
            pendingScrollY = null;

            editText.setSelection(selectionIndex);
            scrollView.scrollTo(0, targetScrollY);
            // The offset is clamped again against a freshly computed maximum before the text is
            // scrolled and the slider follows.
            int finalScroll = kotlin.ranges.RangesKt.coerceIn(clampedTarget, 0, getMaxScrollOffset());
            editText.scrollTo(0, finalScroll);
            updateSlider(finalScroll);

            // A follow-up runs only when requested and the text view is attached; it carries the
            // sequence id, the clamped offset and the scroll view position.
            if (isScrollPending && editText.isAttachedToWindow()) {
                int sequenceId = ++this.scrollSequence;

                editText.post(pendingScrollTask = new ScrollRestoreTask(this, sequenceId, clampedTarget, targetScrollY));
            }
        }
    }

    public final int getMaxScrollOffset() {
        Layout layout = editText.getLayout();
        if (layout == null) return 0;

        // Example: view height 500 with paddings of 20 top and bottom leaves 460 visible; a
        // 2000-pixel layout then gives a maximum of 1540.
        int visibleHeight = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        if (visibleHeight < 0) visibleHeight = 0;

        int maxScroll = layout.getHeight() - visibleHeight;
        // Text shorter than the visible area cannot scroll, so the maximum is 0.
        if (maxScroll < 0) return 0;

        return maxScroll;
    }

    public final void updateSlider(int scrollY) {
        Slider s = slider;
        // A hidden slider is left alone, as is any call made while setValue is running.
        if (s.getVisibility() != View.VISIBLE) return;
        if (isSliderUpdating) return;

        int maxScroll = getMaxScrollOffset();
        float progress;

        // With nothing to scroll, progress is 0 and the slider sits at 1.
        if (maxScroll <= 0) progress = 0f;
        else {
            int edited = kotlin.ranges.RangesKt.coerceIn(scrollY, 0, maxScroll);
            progress = (float) edited / maxScroll;
        }

        // Example: scrollY 385 of a 1540 maximum gives progress 0.25 and slider value 0.75.
        float sliderVal = 1.0f - progress;

        // Differences under 0.0001 skip setValue, avoiding redundant change callbacks.
        if (Math.abs(s.getValue() - sliderVal) < 0.0001f) return;

        // The flag is reset in finally, so an exception from setValue cannot leave updates
        // blocked.
        isSliderUpdating = true;
        try {
            s.setValue(sliderVal);
        } finally {
            isSliderUpdating = false;
        }
    }
}
