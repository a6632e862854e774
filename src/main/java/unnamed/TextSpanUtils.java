/*
 * Turns text styling values into Android spans. The helpers set foreground color, absolute or
 * relative size, and locale spans over a start-to-end range, and toPixels resolves sp or em sizes
 * against a base size. Every span uses flag 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted
 * at either edge is not covered. hexDigitValue parses a single hex digit.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.os.LocaleList;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LocaleSpan;
import android.text.style.RelativeSizeSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class TextSpanUtils {
   public static final int hexDigitValue(char digit) {
      int value;
      // Each upper bound is the character just after its range: 58 is ':', 103 is 'g' and 71 is
      // 'G'. For example, 'c' gives 99 - 87 = 12 and 'C' gives 67 - 55 = 12.
      if('0' <= digit && digit < 58) {
         value = digit - 48;
      } else if('a' <= digit && digit < 103) {
         value = digit - 87;
      } else {
         if('A' > digit || digit >= 71) {
            // Any other character goes to throwUnexpectedChar; 0 is returned only if that call
            // returns.
            Errors.throwUnexpectedChar(digit, "Unexpected hex digit: ");
            return 0;
         }

         value = digit - 55;
      }

      return value;
   }

   public static final float toPixels(long size, float baseSize, ScreenDensity density) {
      long type = TextUnit.getRawType(size);
      float pixels = Float.NaN;
      // 4294967296L is the sp unit type, 8589934592L the em unit type
      if(TextUnitType.isEqual(type, 4294967296L)) {
         // Above a font scale of 1.05, size is taken as a multiple of baseSize expressed in sp.
         // For example, 24sp against a base worth 12sp gives 2 × baseSize.
         if(density.getFontScale() > 1.05D) {
            long baseSp = density.toSp(baseSize);
            pixels = TextUnit.getValue(size) / TextUnit.getValue(baseSp) * baseSize;
         } else {
            pixels = density.toPx(size);
         }
      } else if(TextUnitType.isEqual(type, 8589934592L)) {
         // Em is a plain multiple of baseSize: 1.5em with baseSize 20 gives 30. Any other unit
         // type leaves the result NaN.
         pixels = TextUnit.getValue(size) * baseSize;
      }

      return pixels;
   }

   public static final void applyColor(Spannable spannable, long color, int start, int end) {
      if(color != 16L) {
         spannable.setSpan(new ForegroundColorSpan(ColorSpaceUtils2.toArgb(color)), start, end, 33);
      }

   }

   public static final void applySize(Spannable spannable, long size, ScreenDensity density, int start, int end) {
      long type = TextUnit.getRawType(size);
      if(TextUnitType.isEqual(type, 4294967296L)) {
         // Sp becomes an absolute pixel size rounded to an int, with dip false; em becomes a size
         // relative to the surrounding text.
         spannable.setSpan(new AbsoluteSizeSpan(UtilsKt.roundFloatToInt(density.toPx(size)), false), start, end, 33);
      } else if(TextUnitType.isEqual(type, 8589934592L)) {
         spannable.setSpan(new RelativeSizeSpan(TextUnit.getValue(size)), start, end, 33);
      }

   }

   public static final void applyLocales(Spannable spannable, LocaleSet localeSet, int start, int end) {
      if(localeSet != null) {
         ArrayList locales = new ArrayList(CollectionsKt.collectionSizeOrDefault(localeSet, 10));
         // Locales keep the order of the set's entries; a null set adds no span at all.
         Iterator iterator = ((List<LocaleEntry>)localeSet.entries).iterator();

         while(iterator.hasNext()) {
            locales.add(((LocaleEntry)iterator.next()).locale);
         }

         Locale[] localeArray = (Locale[])locales.toArray(new Locale[0]);
         Locale[] localeCopy = Arrays.copyOf(localeArray, localeArray.length);
         LocaleList localeList = new LocaleList(localeCopy);
         spannable.setSpan(new LocaleSpan(localeList), start, end, 33);
      }

   }
}
