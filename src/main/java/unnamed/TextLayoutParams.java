/*
 * Value-style key for text layout parameters, taken from a PrecomputedText.Params: the paint plus
 * the direction heuristic, break strategy and hyphenation frequency. equals compares paint
 * attributes one by one rather than paint identity, hashCode hashes attributes that equals also
 * checks, and toString prints them. As a result, params built from different but identically
 * configured paints match.
 */
package unnamed;

import android.graphics.Paint;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams {
    public final TextPaint textPaint;
    public final TextDirectionHeuristic textDirection;
    public final int breakStrategy;
    public final int hyphenationFrequency;

    public TextLayoutParams(PrecomputedText.Params params) {
        this.textPaint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    @Override
    public final boolean equals(Object other) {
        if (other != this) {
            if (other instanceof TextLayoutParams) {
                TextLayoutParams params = (TextLayoutParams) other;
                Paint otherPaint = params.textPaint;
                // The two ints are checked first, so paint attributes are read only when those
                // match.
                if (this.breakStrategy == params.breakStrategy && this.hyphenationFrequency == params.hyphenationFrequency) {
                    Paint paint = this.textPaint;
                    // Floats are compared with ==. Font feature settings go through
                    // TextUtils.equals, so null on both sides matches. Typefaces match when both
                    // are null or when equals holds, and the direction heuristic is compared by
                    // reference.
                    if (paint.getTextSize() == otherPaint.getTextSize() && paint.getTextScaleX() == otherPaint.getTextScaleX()
                            && paint.getTextSkewX() == otherPaint.getTextSkewX() && paint.getLetterSpacing() == otherPaint.getLetterSpacing()
                            && TextUtils.equals(paint.getFontFeatureSettings(), otherPaint.getFontFeatureSettings())
                            && paint.getFlags() == otherPaint.getFlags() && paint.getTextLocales().equals(otherPaint.getTextLocales())
                            && paint.isElegantTextHeight() == otherPaint.isElegantTextHeight()
                            && (paint.getTypeface() == null ? otherPaint.getTypeface() == null
                            : paint.getTypeface().equals(otherPaint.getTypeface())) && this.textDirection == params.textDirection) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // All eleven values are also compared by equals; font feature settings are compared there
        // but left out of the hash.
        Object[] values = new Object[11];
        Paint paint = this.textPaint;
        // Primitives are boxed here, so Objects.hash uses their wrapper hashCode.
        values[0] = paint.getTextSize();
        values[1] = paint.getTextScaleX();
        values[2] = paint.getTextSkewX();
        values[3] = paint.getLetterSpacing();
        values[4] = paint.getFlags();
        values[5] = paint.getTextLocales();
        values[6] = paint.getTypeface();
        values[7] = paint.isElegantTextHeight();
        values[8] = this.textDirection;
        values[9] = this.breakStrategy;
        values[10] = this.hyphenationFrequency;
        return Objects.hash(values);
    }

    @Override
    public final String toString() {
        Paint paint = this.textPaint;
        // The output is a brace-wrapped, comma-separated list of name=value pairs such as
        // {textSize=14.0, textScaleX=1.0, ...}; it includes variation settings but not flags or
        // font feature settings.
        StringBuilder builder = new StringBuilder("{");
        builder.append("textSize=").append(paint.getTextSize());
        builder.append(", textScaleX=").append(paint.getTextScaleX());
        builder.append(", textSkewX=").append(paint.getTextSkewX());
        builder.append(", letterSpacing=").append(paint.getLetterSpacing());
        builder.append(", elegantTextHeight=").append(paint.isElegantTextHeight());
        builder.append(", textLocale=").append(paint.getTextLocales());
        builder.append(", typeface=").append(paint.getTypeface());
        builder.append(", variationSettings=").append(paint.getFontVariationSettings());
        builder.append(", textDir=").append(this.textDirection);
        builder.append(", breakStrategy=").append(this.breakStrategy);
        builder.append(", hyphenationFrequency=").append(this.hyphenationFrequency);
        builder.append("}");
        return builder.toString();
    }
}
