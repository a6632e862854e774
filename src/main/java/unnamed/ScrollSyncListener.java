/*
 * Slider listener that scrolls text to follow a slider the user drags, in two variants chosen by
 * kind. Kind 0 drives an EditTextScrollSlider's EditText; any other kind drives a
 * TextScrollController's NestedScrollView. Both ignore changes not made by the user and changes
 * made while the controller flags its own update. Both map the inverted slider fraction onto 0 to
 * maxScroll and snap inner positions to the top of a text line. They then scroll there and pass
 * the final offset back to the controller, so the slider stays in step with the text.
 */
package unnamed;

import android.text.Layout;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

public final class ScrollSyncListener implements SliderValueChangeListener {

    public final int kind;
    public final Object target;

    public ScrollSyncListener(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onValueChange(com.google.android.material.slider.Slider slider, float value, boolean fromUser) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                EditTextScrollSlider textSlider = (EditTextScrollSlider)target;
                EditText editText = textSlider.editText;
                if (fromUser) {
                    if (textSlider.isSliderUpdating) {
                        return;
                    }
                    else {
                        // getLayout is null until the text has been laid out; then no scrolling
                        // happens, but the wasPositionSet check below still runs.
                        Layout layout = editText.getLayout();
                        if (layout != null) {
                            // Each drag increments scrollSequence, and any posted
                            // pendingScrollTask is removed from the EditText's queue and cleared.
                            textSlider.scrollSequence++;
                            ScrollRestoreTask pendingTask = textSlider.pendingScrollTask;
                            if (pendingTask != null) {
                                editText.removeCallbacks(pendingTask);
                            }
                            textSlider.pendingScrollTask = null;
                            // pendingScrollY captures the scroll view's position only while it is
                            // null, so later drags keep the first value.
                            if (textSlider.pendingScrollY == null) {
                                textSlider.pendingScrollY = textSlider.scrollView.getScrollY();
                            }
                            int maxScroll = textSlider.getMaxScrollOffset();
                            // The slider runs bottom-to-top, so invert its fraction
                            float invertedFraction = 1.0f - value;
                            int desiredScrollY;
                            // A maxScroll of zero or less means there is nothing to scroll, so
                            // every slider value maps to 0.
                            if (maxScroll <= 0) {
                                desiredScrollY = 0;
                            }
                            else {
                                // Example: maxScroll 1000 and value 0.25 give inverted 0.75 and
                                // target 750. Value 1.0 maps to 0, the top, and value 0.0 maps to
                                // 1000.
                                desiredScrollY = kotlin.ranges.RangesKt.coerceIn(kotlin.math.MathKt.roundToInt(kotlin.ranges.RangesKt.coerceIn(invertedFraction, 0.0f, 1.0f) * maxScroll), 0, maxScroll);
                            }
                            int clampedScrollY;
                            // Both ends are kept exact, so the slider's extremes reach the very
                            // top and bottom; snapping to a line top could stop short of
                            // maxScroll.
                            if (desiredScrollY == 0) {
                                clampedScrollY = 0;
                            }
                            else if (desiredScrollY == maxScroll) {
                                clampedScrollY = maxScroll;
                            }
                            else {
                                // Snap to the top of the line at the target offset
                                int line = layout.getLineForVertical(desiredScrollY);
                                int lineTop = layout.getLineTop(line);
                                clampedScrollY = kotlin.ranges.RangesKt.coerceIn(lineTop, 0, maxScroll);
                            }
                            // The snapped offset is stored, scrolled to and reported through
                            // updateSlider, so all three agree.
                            textSlider.pendingScrollPosition = clampedScrollY;
                            editText.scrollTo(0, clampedScrollY);
                            textSlider.updateSlider(clampedScrollY);
                        }
                        // When wasPositionSet is false, restoreScrollPosition runs after the drag
                        // has been handled, whether or not a layout was available.
                        if (!textSlider.wasPositionSet) {
                            textSlider.restoreScrollPosition();
                            return;
                        }
                    }
                }
                return;
            default:
                TextScrollController scrollSlider = (TextScrollController)target;
                if (fromUser) {
                    if (scrollSlider.updating) {
                        return;
                    }
                    else {
                        TextView textView = (TextView)scrollSlider.textContent;
                        int maxScroll = scrollSlider.maxScroll();
                        float invertedFraction = 1.0f - value;
                        int desiredScrollY;
                        if (maxScroll <= 0) {
                            desiredScrollY = 0;
                        }
                        else {
                            desiredScrollY = kotlin.ranges.RangesKt.coerceIn(kotlin.math.MathKt.roundToInt(kotlin.ranges.RangesKt.coerceIn(invertedFraction, 0.0f, 1.0f) * maxScroll), 0, maxScroll);
                        }
                        int clampedScrollY = 0;
                        Layout layout = textView.getLayout();
                        // Unlike kind 0, a missing layout here skips both the scroll and the
                        // slider sync.
                        if (layout != null) {
                            if (desiredScrollY == 0) {
                                clampedScrollY = 0;
                            }
                            else if (desiredScrollY == maxScroll) {
                                clampedScrollY = maxScroll;
                            }
                            else {
                                // The text view sits inside the scroll container, so the target is
                                // first converted into the view's own coordinates by subtracting
                                // getTop and clamping to the layout height. The line top is then
                                // converted back by adding getTop. Example: top 200 and target 650
                                // give local 450; a line top of 440 gives 640, then clamped to
                                // maxScroll.
                                int localY = kotlin.ranges.RangesKt.coerceIn(desiredScrollY - textView.getTop(), 0, layout.getHeight());
                                int lineIndex = layout.getLineForVertical(localY);
                                int parentScroll = textView.getTop();
                                clampedScrollY = layout.getLineTop(lineIndex) + parentScroll;
                                int scrollTo = kotlin.ranges.RangesKt.coerceIn(clampedScrollY, 0, maxScroll);
                                clampedScrollY = scrollTo;
                            }
                            ((NestedScrollView)scrollSlider.scrollContainer).scrollTo(0, clampedScrollY);
                            scrollSlider.syncSlider(clampedScrollY);
                        }
                    }
                }
                return;
        }
    }
}
