/*
 * Span that applies a fixed letter spacing given in pixels, converting it to the em units
 * TextPaint.setLetterSpacing expects, for both measuring and drawing.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpan2 extends MetricAffectingSpan {
    public final float letterSpacingPx;

    public LetterSpacingSpan2(float letterSpacingPx) {
        this.letterSpacingPx = letterSpacingPx;
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint textPaint) {
        // The effective size includes horizontal scale, so 2px at size 16 and scale 1 gives 0.125
        // em. A zero size leaves the spacing unchanged instead of setting an infinite value.
        float textSize = textPaint.getTextSize() * textPaint.getTextScaleX();
        if (textSize == 0.0f) {
            return;
        }
        textPaint.setLetterSpacing(this.letterSpacingPx / textSize);
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        float textSize = textPaint.getTextSize() * textPaint.getTextScaleX();
        if (textSize == 0.0f) {
            return;
        }
        textPaint.setLetterSpacing(this.letterSpacingPx / textSize);
    }
}
