/*
 * Measures one piece of text with one paint and direction, caching each result on first use:
 * boring-layout metrics, a copy of the text without spans that leave metrics alone, and the
 * desired single-line width. getDesiredWidth builds on the other two, so the first width call also
 * fills those caches. Later changes to a mutable text are not seen once a result is cached.
 */
package unnamed;

import android.os.Build;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;

public final class TextLayoutMetrics {
    public final CharSequence text;
    public final TextPaint paint;
    public final int textDirection;
    public CharSequence strippedText;
    /**
     * A separate flag is needed because null is a valid cached result, meaning the text is not
     * boring or, before API 33, is right-to-left.
     */
    public boolean boringMetricsComputed;
    public BoringLayout.Metrics boringMetrics;
    /**
     * NaN marks not yet computed, since 0 is a valid width.
     */
    public float cachedWidth;
    public float cachedIntrinsicWidth;

    public TextLayoutMetrics(CharSequence charSequence, TextPaint textPaint, int i) {
        this.text = charSequence;
        this.paint = textPaint;
        this.textDirection = i;
        this.cachedWidth = Float.NaN;
        this.cachedIntrinsicWidth = Float.NaN;
    }

    public final BoringLayout.Metrics computeBoringMetrics() {
        TextDirectionHeuristic textDirectionHeuristicB;
        if (!this.boringMetricsComputed) {
            textDirectionHeuristicB = TextDirections.toHeuristic(this.textDirection);
            // From API 33 the helper measures with the direction heuristic; earlier, right-to-left
            // text gets null and other text goes to BoringLayout.isBoring without reusable
            // metrics.
            this.boringMetrics = Build.VERSION.SDK_INT >= 33 ? AndroidApiHelper.measureBoring(this.text, this.paint, textDirectionHeuristicB) : !textDirectionHeuristicB.isRtl(this.text, 0, this.text.length()) ? BoringLayout.isBoring(this.text, this.paint, null) : null;
            this.boringMetricsComputed = true;
        }
        return this.boringMetrics;
    }

    // Drops the spans that do not affect text metrics; the result is cached
    public final CharSequence getStrippedText() {
        CharSequence charSequence = this.strippedText;
        if (charSequence == null) {
            charSequence = this.text;
            if (charSequence instanceof Spanned) {
                Spanned spanned = (Spanned) charSequence;
                if (BufferUtils.hasSpan(spanned, CharacterStyle.class)) {
                    SpannableString spannableString = null;
                    CharacterStyle[] characterStyleArr = spanned.getSpans(0, charSequence.length(), CharacterStyle.class);
                    if (characterStyleArr != null && characterStyleArr.length != 0) {
                        for (CharacterStyle characterStyle : characterStyleArr) {
                            if (!(characterStyle instanceof MetricAffectingSpan)) {
                                // The copy is made only at the first span to drop, so text whose
                                // character styles all affect metrics is returned as it is.
                                if (spannableString == null) {
                                    spannableString = new SpannableString(charSequence);
                                }
                                spannableString.removeSpan(characterStyle);
                            }
                        }
                        if (spannableString != null) {
                            charSequence = spannableString;
                        }
                    }
                }
            }
            this.strippedText = charSequence;
            return charSequence;
        }
        charSequence.getClass();
        return charSequence;
    }

    public final float getDesiredWidth() {
        if (!Float.isNaN(cachedWidth)) {
            return cachedWidth;
        }
        BoringLayout.Metrics metricsComputeBoringMetrics = computeBoringMetrics();
        // Null metrics become -1, which sends the width to a full Layout measurement rounded up.
        // Example: 37.2 becomes 38.
        float f = metricsComputeBoringMetrics != null ? metricsComputeBoringMetrics.width : -1;
        if (f < 0.0f) {
            f = (float) Math.ceil(Layout.getDesiredWidth(getStrippedText(), 0, getStrippedText().length(), this.paint));
        }
        // Half a pixel is added to a non-zero width when letter spacing comes from either span
        // type or from the paint; example: 38 becomes 38.5, and that value is cached.
        if (f != 0.0f && ((this.text instanceof Spanned && (BufferUtils.hasSpan((Spanned) this.text, LetterSpacingSpan2.class) || BufferUtils.hasSpan((Spanned) this.text, LetterSpacingSpan.class))) || this.paint.getLetterSpacing() != 0.0f)) {
            f += 0.5f;
        }
        return cachedWidth = f;
    }
}
