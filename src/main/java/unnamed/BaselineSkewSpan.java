/*
 * Adjusts text painted under this span in one of two ways, chosen by mode: mode 0 moves the
 * baseline by a fraction of the font ascent, and every other mode adds to the horizontal skew. The
 * same change is applied both when text is measured and when it is drawn.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import org.jetbrains.annotations.NotNull;

public final class BaselineSkewSpan extends MetricAffectingSpan {
    public final int mode;

    public final float amount;

    public BaselineSkewSpan(int mode, float amount) {
        this.mode = mode;
        this.amount = amount;
    }

    @Override
    public void updateMeasureState(@NotNull TextPaint textPaint) {
        // The ascent is negative, so a positive amount raises the text. For example, with an
        // ascent of -20 and an amount of 0.5, ceil(-10.0) gives -10 and the baseline shifts up by
        // 10 pixels.
        int shift = this.mode;
        float value = this.amount;
        switch (shift) {
            case 0:
                textPaint.baselineShift += (int) (float) Math.ceil(textPaint.ascent() * value);
                break;
            default:
                textPaint.setTextSkewX(textPaint.getTextSkewX() + value);
        }
    }

    @Override
    public void updateDrawState(@NotNull TextPaint textPaint) {
        // This must match updateMeasureState, or the measured layout and the drawn glyphs would
        // disagree.
        int shift = this.mode;
        float value = this.amount;
        switch (shift) {
            case 0:
                textPaint.baselineShift += (int) (float) Math.ceil(textPaint.ascent() * value);
                break;
            default:
                textPaint.setTextSkewX(textPaint.getTextSkewX() + value);
        }
    }
}
