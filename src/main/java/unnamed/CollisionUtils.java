/*
 * Static checks on a pointer change: whether it went down or up in this event (some also requiring
 * it to be unconsumed), whether its position falls outside a size widened by a padding, and how
 * far it moved since the previous event. Positions and paddings pack two float bit patterns into a
 * long, x in the high 32 bits and y in the low, while size packs two ints the same way.
 */
package unnamed;

public abstract class CollisionUtils {
    public static final int[] OFFSET_TABLE = {0, 0, 0, 0, 0, 4096, 9216, 21504, 35840, 44032, 53248, 63488, 74752, 87040, 93696, 100864, 104704, 106752, 108928, 113536, 115968, 118528, 119872, 121280, 122016};
    public static final int[] LENGTH_TABLE = {0, 0, 0, 0, 10, 10, 11, 11, 10, 10, 10, 10, 10, 9, 9, 8, 7, 7, 8, 7, 7, 6, 6, 5, 5};

    public static final boolean isLeftOnly(PointerInputChange2 change) {
        return !change.isConsumed() && !change.previousPressed && change.pressed;
    }

    public static final boolean isRightOnly(PointerInputChange2 change) {
        return !change.previousPressed && change.pressed;
    }

    public static final boolean isTopOnly(PointerInputChange2 change) {
        return !change.isConsumed() && change.previousPressed && !change.pressed;
    }

    public static final boolean isBottomOnly(PointerInputChange2 change) {
        return change.previousPressed && !change.pressed;
    }

    public static final boolean isOutside(PointerInputChange2 change, long size, long padding) {
        long position = change.position;
        float x = Float.intBitsToFloat((int) (position >> 32));
        float y = Float.intBitsToFloat((int) (position & 4294967295L));
        // The padding counts only when type is 1; for any other type the factor is 0 and the
        // bounds are exactly 0..width and 0..height.
        int i = 1;
        if (change.type != 1) {
            i = 0;
        }
        float f = i;
        float padX = Float.intBitsToFloat((int) (padding >> 32)) * f;
        float padY = Float.intBitsToFloat((int) (padding & 4294967295L)) * f;
        // Non-short-circuit | evaluates all four tests; e.g. size 100x50, padding 10x10, type 1: x
        // = 105 is inside, x = 111 is outside.
        return x > ((float) ((int) (size >> 32))) + padX | x < (-padX) | y < (-padY) | y > ((float) ((int) (size & 4294967295L))) + padY;
    }

    public static final long getDistance(PointerInputChange2 change, boolean ignoreConsumed) {
        long minus = OffsetMath.minus(change.position, change.previousPosition);
        // A consumed change reports no movement unless ignoreConsumed is true, in which case the
        // packed delta is returned anyway.
        if (!ignoreConsumed && change.isConsumed()) {
            return 0L;
        }
        return minus;
    }
}
