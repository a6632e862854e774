/*
 * Decodes RSS-14 barcodes one image row at a time. decodeRow finds a finder pattern and its two
 * data characters on each half of the row, scanning the right half by reversing the row, and
 * records each decoded half in leftPairs or rightPairs, counting repeats. A barcode is returned
 * only when a left and a right half that were each seen more than once agree on the combined
 * checksum; otherwise the pairs stay for the next row until reset clears them. The scratch count
 * and width arrays come from RssReaderBase and are overwritten by each call.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPointCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

public final class Rss14Reader extends RssReaderBase {
   /**
    * Tables indexed by group: the outside tables cover groups 0 to 4 and the inside ones 0 to 3,
    * matching the totals allowed in decodeDataCharacter.
    */
   public static final int[] OUTSIDE_EVEN_TOTAL_SUBSET = new int[]{1, 10, 34, 70, 126};
   public static final int[] INSIDE_ODD_TOTAL_SUBSET = new int[]{4, 20, 48, 81};
   public static final int[] OUTSIDE_GSUM = new int[]{0, 161, 961, 2015, 2715};
   public static final int[] INSIDE_GSUM = new int[]{0, 336, 1036, 1516};
   public static final int[] OUTSIDE_ODD_WIDEST = new int[]{8, 6, 4, 3, 1};
   public static final int[] INSIDE_ODD_WIDEST = new int[]{2, 4, 6, 8};
   /**
    * Nine finder element-width patterns; the index of the one matched becomes FinderPattern.value.
    */
   public static final int[][] FINDER_PATTERNS = new int[][]{{3, 8, 2, 1}, {3, 5, 5, 1}, {3, 3, 7, 1}, {3, 1, 9, 1}, {2, 7, 4, 1}, {2, 5, 6, 1}, {2, 3, 8, 1}, {1, 5, 7, 1}, {1, 3, 9, 1}};
   /**
    * Halves decoded so far, kept across decodeRow calls; an entry's position is raised each time
    * the same value is decoded again.
    */
   public final ArrayList leftPairs = new ArrayList();
   public final ArrayList rightPairs = new ArrayList();

   /**
    * A null pair, from a failed decodePair, is ignored; a pair whose value is already listed only
    * raises that entry's position and is dropped, so each value appears once.
    */
   public static void addOrIncrementPair(ArrayList pairs, SizedRange pair) {
      if (pair != null) {
         Iterator iterator = pairs.iterator();

         while(iterator.hasNext()) {
            SizedRange other = (SizedRange)iterator.next();
            if (other.value == pair.value) {
               other.position++;
               return;
            }
         }

         pairs.add(pair);
      }
   }

   @Override
   public Result2 decodeRow(int rowNumber, BitRow row, Map hints) throws NotFoundException {
      addOrIncrementPair(this.leftPairs, this.decodePair(row, false, rowNumber, hints));
      // Reversing lets decodePair scan the right half with the same left-to-right logic; the
      // second reverse restores the caller's row.
      row.reverse();
      addOrIncrementPair(this.rightPairs, this.decodePair(row, true, rowNumber, hints));
      row.reverse();
      Iterator leftIterator = this.leftPairs.iterator();

      // combine left and right halves seen more than once whose checksums agree
      while(leftIterator.hasNext()) {
         SizedRange left = (SizedRange)leftIterator.next();
         if (left.position > 1) {
            FinderPattern leftPattern = left.owner;
            Iterator rightIterator = this.rightPairs.iterator();

            while(rightIterator.hasNext()) {
               SizedRange right = (SizedRange)rightIterator.next();
               if (right.position > 1) {
                  // Example: left checksum 10 and right checksum 3 give (10 + 48) % 79 = 58.
                  int checkValue = (left.checksum + right.checksum * 16) % 79;
                  int targetCheckValue = leftPattern.value * 9 + right.owner.value;
                  // The two decrements fold the 81 possible targets into the 0 to 78 range of
                  // checkValue: finder values 8 and 3 give 75, lowered to 74 and then 73.
                  if (targetCheckValue > 72) {
                     targetCheckValue--;
                  }

                  if (targetCheckValue > 8) {
                     targetCheckValue--;
                  }

                  if (checkValue == targetCheckValue) {
                     String digits = String.valueOf(left.value * 4537077L + (long)right.value);
                     StringBuilder buffer = new StringBuilder(14);

                     // Left-pads with zeros to 13 digits, so a value of 123 becomes ten zeros
                     // followed by 123.
                     for(int padding = 13 - digits.length(); padding > 0; --padding) {
                        buffer.append('0');
                     }

                     buffer.append(digits);
                     int checkDigit = 0;

                     // mod-10 check digit over the 13 data digits
                     for(int index = 0; index < 13; ++index) {
                        // Subtracting 48, the code of '0', turns the character into its digit;
                        // even positions are weighted by 3.
                        int digit = buffer.charAt(index) - 48;
                        if ((index & 1) == 0) {
                           digit *= 3;
                        }

                        checkDigit += digit;
                     }

                     // Example: a weighted sum of 3 gives 10 - 3 = 7, while a sum of 20 gives 10,
                     // which becomes 0.
                     checkDigit = 10 - checkDigit % 10;
                     if (checkDigit == 10) {
                        checkDigit = 0;
                     }

                     buffer.append(checkDigit);
                     ResultPoint[] leftPoints = leftPattern.resultPoints;
                     ResultPoint[] rightPoints = right.owner.resultPoints;
                     // The result points are the first two points of each finder, left half first.
                     Result2 result = new Result2(buffer.toString(), null, new ResultPoint[]{leftPoints[0], leftPoints[1], rightPoints[0], rightPoints[1]}, BarcodeFormat.RSS_14);
                     result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]e0");
                     return result;
                  }
               }
            }
         }
      }

      // No matching pair yet; the stored halves remain for later rows.
      throw NotFoundException.getNotFoundInstance();
   }

   /**
    * Decodes the data character beside a finder, outside over 16 modules and inside over 15,
    * bringing both width sets into the same order first. Widths are rounded to modules, corrected
    * to the required sum and parity, and turned into a value and checksum portion, or
    * NotFoundException is thrown.
    */
   public final BaseSlot decodeDataCharacter(BitRow row, FinderPattern pattern, boolean outsideChar) throws NotFoundException {
      int[] counts = this.dataCounts;
      // dataCounts is shared scratch, so it is cleared before each recording.
      Arrays.fill(counts, 0);
      int[] startEnd = pattern.startEnd;
      if (outsideChar) {
         RssUtils.recordPatternInReverse(startEnd[0], row, counts);
      } else {
         RssUtils.recordPattern(startEnd[1], row, counts);

         // reverse the recorded counts in place
         int last = counts.length - 1;

         for(int first = 0; first < last; ++first, --last) {
            int swap = counts[first];
            counts[first] = counts[last];
            counts[last] = swap;
         }
      }

      int numModules;
      if (outsideChar) {
         numModules = 16;
      } else {
         numModules = 15;
      }

      // Example: counts summing to 32 pixels over 16 modules give 2 pixels per module.
      float elementWidth = (float)ArraySums.sumCounts(counts) / (float)numModules;
      float[] oddRemainders = this.oddRemainders;
      float[] evenRemainders = this.evenRemainders;
      int[] oddWidths = this.oddWidths;
      int[] evenWidths = this.evenWidths;

      for(int index = 0; index < counts.length; ++index) {
         float scaled = (float)counts[index] / elementWidth;
         // Rounds to the nearest module and clamps to 1..8; at 2 pixels per module a 5-pixel run
         // scales to 2.5, rounds to 3 and keeps remainder -0.5 for later adjustment.
         int count = (int)(scaled + 0.5F);
         if (count < 1) {
            count = 1;
         } else if (count > 8) {
            count = 8;
         }

         int slot = index / 2;
         if ((index & 1) == 0) {
            evenWidths[slot] = count;
            evenRemainders[slot] = scaled - (float)count;
         } else {
            oddWidths[slot] = count;
            oddRemainders[slot] = scaled - (float)count;
         }
      }

      int evenSum = ArraySums.sumCounts(evenWidths);
      int oddSum = ArraySums.sumCounts(oddWidths);
      boolean incrementEven;
      boolean decrementEven;
      boolean incrementOdd;
      boolean decrementOdd;
      // Sums outside the allowed range are flagged for one module of increment or decrement: 4 to
      // 12 for both outside sums, 5 to 11 even and 4 to 10 odd inside.
      if (outsideChar) {
         if (evenSum > 12) {
            incrementEven = false;
            decrementEven = true;
         } else if (evenSum < 4) {
            incrementEven = true;
            decrementEven = false;
         } else {
            incrementEven = false;
            decrementEven = false;
         }

         if (oddSum > 12) {
            incrementOdd = false;
            decrementOdd = true;
         } else if (oddSum < 4) {
            incrementOdd = true;
            decrementOdd = false;
         } else {
            incrementOdd = false;
            decrementOdd = false;
         }
      } else {
         if (evenSum > 11) {
            incrementEven = false;
            decrementEven = true;
         } else if (evenSum < 5) {
            incrementEven = true;
            decrementEven = false;
         } else {
            incrementEven = false;
            decrementEven = false;
         }

         if (oddSum > 10) {
            incrementOdd = false;
            decrementOdd = true;
         } else if (oddSum < 4) {
            incrementOdd = true;
            decrementOdd = false;
         } else {
            incrementOdd = false;
            decrementOdd = false;
         }
      }

      // The rounded total may miss the module count by at most one; a mismatch other than -1, 0 or
      // 1 fails.
      int mismatch = evenSum + oddSum - numModules;
      // evenSum must be even for outside characters and odd for inside ones; oddSum must always be
      // even.
      boolean evenParityBad = (evenSum & 1) == (outsideChar ? 1 : 0);
      boolean oddParityBad = (oddSum & 1) == 1;

      // Short by one: exactly one sum may have bad parity, and it gains a module. Over by one:
      // exactly one loses a module. Exact total: two bad parities move a module from the larger
      // sum to the smaller, a single bad parity fails.
      if (mismatch != -1) {
         if (mismatch != 0) {
            if (mismatch != 1) {
               throw NotFoundException.getNotFoundInstance();
            }

            if (evenParityBad) {
               if (oddParityBad) {
                  throw NotFoundException.getNotFoundInstance();
               }

               decrementEven = true;
            } else {
               if (!oddParityBad) {
                  throw NotFoundException.getNotFoundInstance();
               }

               decrementOdd = true;
            }
         } else if (evenParityBad) {
            if (!oddParityBad) {
               throw NotFoundException.getNotFoundInstance();
            }

            if (evenSum < oddSum) {
               incrementEven = true;
               decrementOdd = true;
            } else {
               decrementEven = true;
               incrementOdd = true;
            }
         } else if (oddParityBad) {
            throw NotFoundException.getNotFoundInstance();
         }
      } else if (evenParityBad) {
         if (oddParityBad) {
            throw NotFoundException.getNotFoundInstance();
         }

         incrementEven = true;
      } else {
         if (!oddParityBad) {
            throw NotFoundException.getNotFoundInstance();
         }

         incrementOdd = true;
      }

      // A sum flagged for both increment and decrement cannot be fixed and fails; adjustCountsEven
      // is the helper used for an increment and adjustCountsOdd for a decrement, each given the
      // widths with their remainders.
      if (incrementEven) {
         if (decrementEven) {
            throw NotFoundException.getNotFoundInstance();
         }

         adjustCountsEven(evenWidths, evenRemainders);
      }

      if (decrementEven) {
         adjustCountsOdd(evenWidths, evenRemainders);
      }

      if (incrementOdd) {
         if (decrementOdd) {
            throw NotFoundException.getNotFoundInstance();
         }

         adjustCountsEven(oddWidths, oddRemainders);
      }

      if (decrementOdd) {
         adjustCountsOdd(oddWidths, oddRemainders);
      }

      int evenValue = 0;
      int evenTotal = 0;

      // Builds a base-9 value from the widths read last to first, plus their total; widths 1, 2,
      // 3, 4 give ((4 * 9 + 3) * 9 + 2) * 9 + 1 = 3178.
      for(int index = evenWidths.length - 1; index >= 0; --index) {
         int width = evenWidths[index];
         evenValue = evenValue * 9 + width;
         evenTotal += width;
      }

      int oddValue = 0;
      int oddTotal = 0;

      for(int index = oddWidths.length - 1; index >= 0; --index) {
         int width = oddWidths[index];
         oddValue = oddValue * 9 + width;
         oddTotal += width;
      }

      int checksumPortion = oddValue * 3 + evenValue;
      if (outsideChar) {
         // The even total must be even and within 4..12; group = (12 - evenTotal) / 2, so a total
         // of 8 gives group 2, widest 4, subset 34 and offset 961.
         if ((evenTotal & 1) != 0 || evenTotal > 12 || evenTotal < 4) {
            throw NotFoundException.getNotFoundInstance();
         } else {
            int group = (12 - evenTotal) / 2;
            int widest = OUTSIDE_ODD_WIDEST[group];
            // Combinatorics.countSequences gets widest for one width set and 9 - widest for the
            // other.
            int evenSequences = Combinatorics.countSequences(evenWidths, widest, false);
            int oddSequences = Combinatorics.countSequences(oddWidths, 9 - widest, true);
            int totalSubset = OUTSIDE_EVEN_TOTAL_SUBSET[group];
            int groupSum = OUTSIDE_GSUM[group];
            return new BaseSlot(evenSequences * totalSubset + oddSequences + groupSum, checksumPortion);
         }
      } else if ((oddTotal & 1) != 0 || oddTotal > 10 || oddTotal < 4) {
         throw NotFoundException.getNotFoundInstance();
      } else {
         int group = (10 - oddTotal) / 2;
         int widest = INSIDE_ODD_WIDEST[group];
         int evenSequences = Combinatorics.countSequences(evenWidths, widest, true);
         int oddSequences = Combinatorics.countSequences(oddWidths, 9 - widest, false);
         int totalSubset = INSIDE_ODD_TOTAL_SUBSET[group];
         int groupSum = INSIDE_GSUM[group];
         return new BaseSlot(oddSequences * totalSubset + evenSequences + groupSum, checksumPortion);
      }
   }

   /**
    * Finds, parses and decodes one half; any NotFoundException becomes null, which
    * addOrIncrementPair then ignores.
    */
   public final SizedRange decodePair(BitRow row, boolean right, int rowNumber, Map hints) {
      try {
         // parseFoundFinderPattern must run right after findFinderPattern, because it reuses the
         // run widths that call left in this.counts.
         FinderPattern pattern = this.parseFoundFinderPattern(row, rowNumber, right, this.findFinderPattern(row, right));
         // any result point callback hint is told the finder centre
         if (hints != null && hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK) != null) {
            ResultPointCallback callback = (ResultPointCallback)hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
            int[] startEnd = pattern.startEnd;
            // Centre example: start 10 and end 20 give 14.5; on a reversed row of 100 pixels it is
            // mirrored to 99 - 14.5 = 84.5.
            float center = (float)(startEnd[0] + startEnd[1] - 1) / 2.0F;
            if (right) {
               center = (float)(row.size - 1) - center;
            }

            callback.foundPossibleResultPoint(new com.google.zxing.ResultPoint(center, (float)rowNumber));
         }

         BaseSlot outside = this.decodeDataCharacter(row, pattern, true);
         BaseSlot inside = this.decodeDataCharacter(row, pattern, false);
         return new SizedRange(outside.value * 1597 + inside.value, inside.checksum * 4 + outside.checksum, pattern);
      } catch (NotFoundException e) {
         return null;
      }
   }

   /**
    * Scans for four consecutive runs that isFinderPattern accepts, returning the start of the
    * first run and the offset just past the fourth; left searches begin at the first dark pixel,
    * right searches at the first light one.
    */
   public final int[] findFinderPattern(BitRow row, boolean rightFinderPattern) throws NotFoundException {
      int[] counts = this.counts;
      counts[0] = 0;
      counts[1] = 0;
      counts[2] = 0;
      counts[3] = 0;
      int width = row.size;
      int offset = 0;

      boolean isWhite = false;
      for(; offset < width; ++offset) {
         isWhite = !row.get(offset);
         if (rightFinderPattern == isWhite) {
            break;
         }
      }

      int patternStart = offset;
      int counterPosition = 0;

      for(; offset < width; ++offset) {
         // Pixels of the current run colour extend it; a colour change starts the next run.
         if (row.get(offset) != isWhite) {
            ++counts[counterPosition];
         } else {
            if (counterPosition == 3) {
               if (RssReaderBase.isFinderPattern(counts)) {
                  return new int[]{patternStart, offset};
               }

               // No match: drop the first two runs, advance patternStart by their widths and keep
               // the last two, so the window slides by one dark-light pair.
               patternStart += counts[0] + counts[1];
               counts[0] = counts[2];
               counts[1] = counts[3];
               counts[2] = 0;
               counts[3] = 0;
               --counterPosition;
            } else {
               ++counterPosition;
            }

            counts[counterPosition] = 1;
            isWhite = !isWhite;
         }
      }

      throw NotFoundException.getNotFoundInstance();
   }

   /**
    * Measures the run just before the found pattern, shifts it into counts ahead of the first
    * three runs, and takes the first of the nine FINDER_PATTERNS whose variance is under 0.2;
    * start and stop are mirrored back for a right half, while startEnd keeps scanned coordinates.
    */
   public final FinderPattern parseFoundFinderPattern(BitRow row, int rowNumber, boolean right, int[] startEnd) throws NotFoundException {
      boolean firstIsBlack = row.get(startEnd[0]);

      // walk back to where the first element of the pattern starts
      int firstElementStart;
      for(firstElementStart = startEnd[0] - 1; firstElementStart >= 0 && firstIsBlack != row.get(firstElementStart); --firstElementStart) {
      }

      // Adding 1 steps onto the first pixel of that run; at the row start the loop stops at -1,
      // giving 0.
      firstElementStart += 1;
      int firstCounter = startEnd[0] - firstElementStart;
      int[] counts = this.counts;
      // Drops the fourth run so counts becomes the preceding run plus the first three.
      System.arraycopy(counts, 0, counts, 1, counts.length - 1);
      counts[0] = firstCounter;

      for(int value = 0; value < 9; ++value) {
         if (RssUtils.matchPatternVariance(counts, FINDER_PATTERNS[value], 0.45F) < 0.2F) {
            int end = startEnd[1];
            int start;
            int stop;
            if (right) {
               // Mirror example: with 100 pixels, firstElementStart 5 and end 25 become start 94
               // and stop 74.
               int lastIndex = row.size - 1;
               stop = lastIndex - end;
               start = lastIndex - firstElementStart;
            } else {
               stop = end;
               start = firstElementStart;
            }

            return new FinderPattern(value, start, stop, rowNumber, new int[]{firstElementStart, end});
         }
      }

      throw NotFoundException.getNotFoundInstance();
   }

   @Override
   public final void reset() {
      this.leftPairs.clear();
      this.rightPairs.clear();
   }
}
