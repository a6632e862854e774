/*
 * Builds size constraints in which the larger one axis's bound is, the smaller the limit on the
 * other axis.
 */
package unnamed;

public abstract class SizeCalculator2 {
    /**
     * Height picks the tier, using maxHeight, or minHeight when maxHeight is unbounded
     * (Integer.MAX_VALUE). Below 8191 the width limit is 262142, below 32767 it is 65534, below
     * 65535 it is 32766, and below 262143 it is 8190. Heights are first capped at 262142. For
     * example, maxHeight 40000 gives a width limit of 32766, so minWidth 50000 becomes 32766 while
     * maxWidth 100 stays 100.
     */
    public static long packSizes(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        int maxSize = 262142;
        int min = Math.min(minHeight, 262142);
        if (maxHeight == Integer.MAX_VALUE) {
            maxHeight = Integer.MAX_VALUE;
        } else {
            maxHeight = Math.min(maxHeight, 262142);
        }
        int size = maxHeight == Integer.MAX_VALUE ? min : maxHeight;
        if (size >= 8191) {
            if (size < 32767) {
                maxSize = 65534;
            } else if (size < 65535) {
                maxSize = 32766;
            } else if (size < 262143) {
                maxSize = 8190;
            } else {
                SizeConstraints.reportInvalidSize(size);
                MultiRoleHandler2.throwNothing();
                return 0L;
            }
        }
        // An unbounded maxWidth stays unbounded rather than being cut down to the tier limit.
        if (maxWidth != Integer.MAX_VALUE) {
            maxWidth = Math.min(maxSize, maxWidth);
        }
        return SizeConstraints.create(Math.min(maxSize, minWidth), maxWidth, min, maxHeight);
    }

    /**
     * Mirror of packSizes: width picks the tier by the same thresholds, and the heights are capped
     * by it. For example, maxWidth 10000 gives a height limit of 65534.
     */
    public static long packSizesReversed(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        int maxSize = 262142;
        int min = Math.min(minWidth, 262142);
        if (maxWidth == Integer.MAX_VALUE) {
            maxWidth = Integer.MAX_VALUE;
        } else {
            maxWidth = Math.min(maxWidth, 262142);
        }
        int size = maxWidth == Integer.MAX_VALUE ? min : maxWidth;
        if (size >= 8191) {
            if (size < 32767) {
                maxSize = 65534;
            } else if (size < 65535) {
                maxSize = 32766;
            } else if (size < 262143) {
                maxSize = 8190;
            } else {
                SizeConstraints.reportInvalidSize(size);
                MultiRoleHandler2.throwNothing();
                return 0L;
            }
        }
        if (maxHeight != Integer.MAX_VALUE) {
            maxHeight = Math.min(maxSize, maxHeight);
        }
        return SizeConstraints.create(min, maxWidth, Math.min(maxSize, minHeight), maxHeight);
    }

    /**
     * Produces prefix + first + separator + last. Note the arguments come in the order last, then
     * first. The capacity is the digit counts plus extraLength, and it is only a starting size: a
     * longer result still builds.
     */
    public static String joinParts(int last, int first, byte extraLength, String prefix, String separator) {
        StringBuilder sb = new StringBuilder(String.valueOf(first).length() + extraLength + String.valueOf(last).length());
        sb.append(prefix).append(first);
        sb.append(separator).append(last);
        return sb.toString();
    }
}
