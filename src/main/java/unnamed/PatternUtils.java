/*
 * Two unrelated groups of helpers. findFinderCorners locates a start or stop pattern in a bit
 * matrix by running findGuardPattern on rows. findGuardPattern slides a window of run lengths
 * along one row and scores it with computeMismatch. hashDescriptor and describeDescriptor derive a
 * hash and a text from a serialization descriptor.
 */
package unnamed;

import java.util.Arrays;

import kotlinx.serialization.descriptors.SerialDescriptor;

public abstract class PatternUtils {

    public static final int[] CORNER_ORDER_A = {0, 4, 1, 5};
    public static final int[] CORNER_ORDER_B = {6, 2, 7, 3};
    public static final int[] MODULE_WIDTHS = {8, 1, 1, 1, 1, 1, 1, 3};
    public static final int[] FINDER_WIDTHS = {7, 1, 1, 3, 1, 1, 1, 2, 1};
    public static final int[] ROTATION_DEGREES = {0, 180, 270, 90};

    /**
     * Returns the start column and the column where the matching runs end, or null. counters is
     * scratch space as long as pattern and is cleared first.
     */
    public static int[] findGuardPattern(BitMatrix matrix, int columnStart, int row, int width, int[] pattern, int[] counters) {
        Arrays.fill(counters, 0, counters.length, 0);
        // Step back over at most three dark pixels to reach the start of the pattern
        int pixelDrift = 0;
        // Stops at column 0 or after three steps, whichever comes first, so a pattern that begins
        // just left of columnStart is still caught.
        while (matrix.get(columnStart, row) && columnStart > 0 && pixelDrift++ < 3) {
            columnStart--;
        }
        int columnCurrent = columnStart;
        int counterPosition = 0;
        int patternLength = pattern.length;
        boolean isBlack = false;
        for (int x2 = columnStart; x2 < width; x2++) {
            if (matrix.get(x2, row) != isBlack) {
                // The first counter counts set pixels; each change of pixel value moves on to the
                // next counter.
                counters[counterPosition]++;
            } else {
                if (counterPosition == patternLength - 1) {
                    float variance = computeMismatch(counters, pattern);
                    if (variance < 0.42F) {
                        return new int[]{columnCurrent, x2};
                    }
                    // On a miss the first two runs are dropped and the rest shifted left: with
                    // eight counters, old runs 2 to 7 become 0 to 5 and the new run starts at
                    // counter 6.
                    columnCurrent += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
                    counters[counterPosition - 1] = 0;
                    counters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isBlack = !isBlack;
            }
        }
        // A window still open at the row end is scored too, ending at width - 1.
        if (counterPosition == patternLength - 1 && computeMismatch(counters, pattern) < 0.42F) {
            return new int[]{columnCurrent, width - 1};
        }
        return null;
    }

    /**
     * Returns the pattern's start and end on its top row, then on its bottom row. All four are
     * null when no row matches or the pattern spans fewer than minRowHeight rows.
     */
    public static ResultPointer[] findFinderCorners(BitMatrix matrix, int height, int width, int startRow, int startColumn, int minRowHeight, int[] pattern) {
        ResultPointer[] pointCorners = new ResultPointer[4];
        int[] counters = new int[pattern.length];
        boolean picked = false;
        for (; startRow < height; startRow += 5) {
            int[] loc = findGuardPattern(matrix, startColumn, startRow, width, pattern, counters);
            if (loc == null) {
                continue;
            }
            // Move up to the first row that still contains the pattern
            while (startRow > 0) {
                int[] previousLoc = findGuardPattern(matrix, startColumn, startRow - 1, width, pattern, counters);
                if (previousLoc == null) {
                    break;
                }
                startRow--;
                loc = previousLoc;
            }
            pointCorners[0] = new ResultPointer(loc[0], (float) startRow);
            pointCorners[1] = new ResultPointer(loc[1], (float) startRow);
            picked = true;
            break;
        }
        int stopRow = startRow + 1;
        if (picked) {
            int[] loc2 = {(int) pointCorners[0].x, (int) pointCorners[1].x};
            int skippedRows = 0;
            for (; stopRow < height; stopRow++) {
                int[] loc3 = findGuardPattern(matrix, loc2[0], stopRow, width, pattern, counters);
                // Rows are followed downward only while both ends stay within 4 pixels of the last
                // match.
                if (loc3 != null && Math.abs(loc2[0] - loc3[0]) < 5 && Math.abs(loc2[1] - loc3[1]) < 5) {
                    loc2 = loc3;
                    skippedRows = 0;
                } else {
                    // Up to 26 misses in a row are tolerated; the 27th ends the search.
                    if (skippedRows > 25) {
                        break;
                    }
                    skippedRows++;
                }
            }
            // Backs stopRow up to the last matching row: a last match at row 40 followed by 27
            // misses breaks at 67, and 67 - 27 = 40.
            stopRow -= skippedRows + 1;
            pointCorners[2] = new ResultPointer(loc2[0], (float) stopRow);
            pointCorners[3] = new ResultPointer(loc2[1], (float) stopRow);
        }
        if (stopRow - startRow < minRowHeight) {
            Arrays.fill(pointCorners, null);
        }
        return pointCorners;
    }

    /**
     * Scales pattern to the counted width and returns the mean error per pixel. It returns
     * infinity when there are fewer pixels than pattern units, or when one run is off by more than
     * 0.8 of a unit. Counters {3,1,4} against {1,1,2}: unit 2, errors 1, 1, 0, result 2 / 8 =
     * 0.25.
     */
    public static float computeMismatch(int[] counters, int[] pattern) {
        int numCounters = counters.length;
        int updatedTotal = 0;
        int lowerTotal = 0;
        for (int i = 0; i < numCounters; i++) {
            updatedTotal += counters[i];
            lowerTotal += pattern[i];
        }
        if (updatedTotal < lowerTotal) {
            return Float.POSITIVE_INFINITY;
        }
        float modameter = (float) updatedTotal / lowerTotal;
        float squaredResult = 0.8f * modameter;
        float res = 0.0f;
        for (int i = 0; i < numCounters; ++i) {
            int src = counters[i];
            float lowVal = (float)pattern[i] * modameter;
            float error = (float)src > lowVal ? (float)src - lowVal : lowVal - (float)src;
            if (error > squaredResult) {
                return Float.POSITIVE_INFINITY;
            }
            res += error;
        }
        return res / (float)updatedTotal;
    }

    /**
     * Combines the serial name, the type parameters, and, in index order, each element
     * descriptor's serial name and kind; descriptors that agree on all of these hash the same.
     */
    public static final int hashDescriptor(SerialDescriptor serialDescriptor, SerialDescriptor[] typeParameters) {
        int baseHash = (serialDescriptor.getSerialName().hashCode() * 31) + Arrays.hashCode(typeParameters);
        int namesLeft = serialDescriptor.getElementsCount();
        int namesHash = 1;
        while (namesLeft > 0) {
            SerialDescriptor element = serialDescriptor.getElementDescriptor(serialDescriptor.getElementsCount() - namesLeft);
            namesHash = (namesHash * 31) + (element.getSerialName() != null ? element.getSerialName().hashCode() : 0);
            namesLeft--;
        }
        int kindsLeft = serialDescriptor.getElementsCount();
        int kindsHash = 1;
        while (kindsLeft > 0) {
            Object kind = serialDescriptor.getElementDescriptor(serialDescriptor.getElementsCount() - kindsLeft).getKind();
            kindsHash = (kindsHash * 31) + (kind != null ? kind.hashCode() : 0);
            kindsLeft--;
        }
        return (((baseHash * 31) + namesHash) * 31) + kindsHash;
    }

    public static final String describeDescriptor(SerialDescriptor serialDescriptor) {
        // Lists element indices from 0 up to the element count, each as text from
        // DescriptorElementGetter, joined by commas inside the serial name and parentheses; a
        // limit of -1 means the list is never cut short.
        return kotlin.collections.CollectionsKt.joinToString(kotlin.ranges.RangesKt.until(0, serialDescriptor.getElementsCount()), ", ", serialDescriptor.getSerialName() + "(", ")", -1, "...", new DescriptorElementGetter(7, serialDescriptor));
    }
}
