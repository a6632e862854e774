package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.slider.Slider;

/**
 * Keeps a slider in step with a read-only text shown inside a NestedScrollView (ScrollSyncListener's
 * kinds other than 0). The slider is inverted: 1 at the top, 0 at the bottom.
 */
public final class TextScrollController {
    public final NestedScrollView scrollContainer;
    public final TextView textContent;
    public final Slider slider;

    /** While this is set, syncSlider returns at once, so its own setValue can't scroll again. */
    public boolean updating;

    public TextScrollController(NestedScrollView scrollContainer, TextView textContent, Slider slider) {
        this.scrollContainer = scrollContainer;
        this.textContent = textContent;
        this.slider = slider;
    }

    /** How far the container can scroll: its content's height beyond its own, 0 when it fits. */
    public final int maxScroll() {
        if (scrollContainer.getChildCount() == 0) return 0;
        View content = scrollContainer.getChildAt(0);
        int visibleHeight =
                scrollContainer.getHeight() - scrollContainer.getPaddingTop() - scrollContainer.getPaddingBottom();
        int max = content.getHeight() - visibleHeight;
        return Math.max(max, 0);
    }

    public final void syncSlider(int scrollY) {
        if (slider.getVisibility() != View.VISIBLE || updating) return;

        int maxScroll = maxScroll();
        float progress = maxScroll <= 0 ? 0f : (float) kotlin.ranges.RangesKt.coerceIn(scrollY, 0, maxScroll) / maxScroll;
        float sliderVal = 1.0f - progress;
        if (Math.abs(slider.getValue() - sliderVal) < 0.0001f) return;

        updating = true;
        try {
            slider.setValue(sliderVal);
        } finally {
            updating = false;
        }
    }
}
