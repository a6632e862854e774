package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

/**
 * A text label for a distance value.
 *
 * @property prefix An optional prefix, shown in brackets.
 * @property label An optional label.
 * @property distance The distance value.
 * @property bounds The bounding rectangle.
 */
public final class DistanceLabel {
   public final String prefix;
   public final String label;
   public final Float distance;
   public final RectF bounds;
   public Object[] formatArgs;

   public DistanceLabel(String prefix, String label, Float distance, RectF bounds) {
      this.prefix = prefix;
      this.label = label;
      this.distance = distance;
      this.bounds = bounds;
   }

   @Override
   public final String toString() {
      String prefixText;
      if (this.prefix != null) {
         prefixText = StringUtil.concat("[", this.prefix, "] ");
      } else {
         prefixText = "";
      }

      // Four decimals in the default locale, then bounds via RectF.toString. Example: prefix "A",
      // no label, distance 2 gives "[A] (Dist: 2.0000) RectF(...)".
      String text = (this.label != null ? KotlinHelpers.concat3(prefixText, this.label, " ") : prefixText)
            .concat(String.format("(Dist: %.4f) ", Arrays.copyOf(new Object[]{this.distance}, 1))) + this.bounds;

      // Trims characters up to ' ' from both ends.
      int end = text.length() - 1;
      // Same rule as String.trim: characters at or below ' ' are dropped from the start first,
      // then from the end.
      int start = 0;
      boolean startFound = false;
      while (start <= end) {
         boolean blank = kotlin.jvm.internal.Intrinsics.compare(text.charAt(!startFound ? start : end), 32) <= 0;
         if (!startFound) {
            if (!blank) {
               startFound = true;
               continue;
            }
            start++;
            continue;
         }
         if (!blank) {
            break;
         }
         end--;
      }
      // end + 1 because end is inclusive. For all-blank text the result is empty.
      return text.subSequence(start, end + 1).toString();
   }
}
