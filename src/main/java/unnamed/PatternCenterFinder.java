/*
 * Confirms candidate pattern centers in a BitGrid by scanning vertically through the column that a
 * horizontal run pattern points to. The vertical check expects an unset run, a set run and an
 * unset run whose lengths agree with the horizontal counts and with moduleSize. A first detection
 * is stored in possibleCenters and null is returned. A PatternCenter comes back only when a later
 * detection lands close enough to a stored one. stateCounts is shared scratch space for every
 * call, so concurrent calls on one instance would overwrite each other's counts.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class PatternCenterFinder {
    public final ArrayList possibleCenters;
    public final int[] stateCounts;
    public final int originY;
    public final int originX;
    public final int searchHeight;
    public final int searchWidth;
    public final float moduleSize;
    public final BitGrid matrix;

    public PatternCenterFinder(BitGrid matrix, int originY, int originX, int searchHeight, int searchWidth, float moduleSize) {
        this.matrix = matrix;
        this.possibleCenters = new ArrayList<>(5);
        this.originY = originY;
        this.originX = originX;
        this.searchHeight = searchHeight;
        this.searchWidth = searchWidth;
        this.moduleSize = moduleSize;
        this.stateCounts = new int[3];
    }

    /**
     * Each run must be within half a module of moduleSize. With moduleSize 4 the limit is 2, so
     * runs of 3, 4 and 5 pass, while 2 and 6 fail because the test is strict.
     */
    public final boolean hasValidStateRatios(int[] counts) {
        float size = this.moduleSize;
        float maxVariance = size / 2.0f;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(size - counts[i]) >= maxVariance) {
                return false;
            }
        }
        return true;
    }

    // Scans the column vertically around the given row; returns a confirmed center or null.
    public final PatternCenter findPatternCenter(int row, int endColumn, int[] stateCount) {
        float centerY;
        int countTop;
        int countBottom;
        int countMiddle;
        int first = stateCount[0];
        int middle = stateCount[1];
        int last = stateCount[2];
        int total = first + middle + last;
        // centerX is the middle of the set run: with endColumn 20 and runs 2, 4, 2, middleEnd is
        // 18 and centerX is 16.0.
        int middleEnd = endColumn - last;
        float centerX = middleEnd - (middle / 2.0f);
        int column = (int) centerX;
        // maxCount is twice the horizontal middle run, and any vertical run that grows longer than
        // it rejects the candidate.
        int maxCount = middle * 2;
        BitGrid grid = this.matrix;
        int height = grid.height;
        int[] counts = this.stateCounts;
        counts[0] = 0;
        counts[1] = 0;
        counts[2] = 0;
        // The scan walks up from row over set cells and then over unset cells. Running past the
        // top edge during the first walk rejects the candidate, since the upper unset run would be
        // missing.
        int y = row;
        while (true) {
            centerY = Float.NaN;
            if (y >= 0 && grid.get(column, y)) {
                int current = counts[1];
                if (current > maxCount) {
                    break;
                }
                counts[1] = current + 1;
                y--;
            } else {
                break;
            }
        }
        if (y >= 0 && counts[1] <= maxCount) {
            while (y >= 0 && !grid.get(column, y) && (countTop = counts[0]) <= maxCount) {
                counts[0] = countTop + 1;
                y--;
            }
            if (counts[0] <= maxCount) {
                // The downward walk starts at row + 1 because row was already counted going up.
                // Reaching the bottom edge inside the set run rejects the candidate.
                int below = row + 1;
                while (below < height && grid.get(column, below) && (countMiddle = counts[1]) <= maxCount) {
                    counts[1] = countMiddle + 1;
                    below++;
                }
                if (below != height && counts[1] <= maxCount) {
                    while (below < height && !grid.get(column, below) && (countBottom = counts[2]) <= maxCount) {
                        counts[2] = countBottom + 1;
                        below++;
                    }
                    if (counts[2] <= maxCount) {
                        // The vertical total must differ from the horizontal total by less than 40
                        // percent. With a horizontal total of 10, a difference of 3 passes (15 <
                        // 20) and 4 fails (20 is not below 20).
                        if ((Math.abs(((counts[0] + counts[1]) + counts[2]) - total) * 5 < total * 2) && hasValidStateRatios(counts)) {
                            // centerY is the midpoint of the vertical set run, measured back from
                            // where the lower unset run ended.
                            centerY = (below - counts[2]) - (counts[1] / 2.0f);
                        }
                    }
                }
            }
        }
        if (!Float.isNaN(centerY)) {
            // size is the mean of the three horizontal run lengths.
            float size = (stateCount[0] + stateCount[1] + stateCount[2]) / 3.0f;
            ArrayList<PatternCenter> centers = this.possibleCenters;
            Iterator<PatternCenter> it = centers.iterator();
            while (it.hasNext()) {
                PatternCenter next = it.next();
                float nextSize = next.size;
                float nextX = next.x;
                float nextY = next.y;
                // A stored candidate matches when both coordinates lie within size of the new
                // center and the sizes differ by at most 1 or by no more than the stored size. The
                // returned center averages the two detections.
                if (Math.abs(centerY - nextY) <= size && Math.abs(centerX - nextX) <= size) {
                    float abs = Math.abs(size - nextSize);
                    if (abs <= 1.0f || abs <= nextSize) {
                        return new PatternCenter((nextX + centerX) / 2.0f, (nextY + centerY) / 2.0f, (nextSize + size) / 2.0f);
                    }
                }
            }
            // A first sighting is remembered and null is returned, so the same spot must be
            // detected again to be confirmed.
            centers.add(new PatternCenter(centerX, centerY, size));
            return null;
        }
        return null;
    }
}
