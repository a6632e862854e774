/*
 * Builds ShapeAppearanceModel instances from four corner sizes. It offers a shared default using
 * RelativeCornerSize 50, a uniform dp size on every corner, and a variant whose bit mask zeroes
 * chosen corners.
 */
package unnamed;

public abstract class ShapeDefaults {

    public static final ShapeAppearanceModel DEFAULT_SHAPE;

    static {
        // A single corner-size instance fills all four corners and is shared by every user of
        // DEFAULT_SHAPE.
        RelativeCornerSize cornerSize = new RelativeCornerSize(50.0f);
        DEFAULT_SHAPE = new ShapeAppearanceModel(cornerSize, cornerSize, cornerSize, cornerSize);
    }

    public static final ShapeAppearanceModel uniform(float size) {
        DpCornerSize cornerSize = new DpCornerSize(size);
        return new ShapeAppearanceModel(cornerSize, cornerSize, cornerSize, cornerSize);
    }

    // A set bit in defaultsMask replaces the matching corner with 0; the last two corners are 16 otherwise.
    public static ShapeAppearanceModel createWithDefaults(float first, float second, int defaultsMask) {
        float firstSize;
        float secondSize;
        float thirdSize;
        float fourthSize;
        // Example: mask 5 with first 8 and second 12 gives corners 0, 12, 0 and 16. Mask 0 gives
        // 8, 12, 16 and 16.
        if ((defaultsMask & 1) != 0) {
            firstSize = 0.0f;
        } else {
            firstSize = first;
        }
        if ((defaultsMask & 2) != 0) {
            secondSize = 0.0f;
        } else {
            secondSize = second;
        }
        if ((defaultsMask & 4) != 0) {
            thirdSize = 0.0f;
        } else {
            thirdSize = 16.0f;
        }
        if ((defaultsMask & 8) != 0) {
            fourthSize = 0.0f;
        } else {
            fourthSize = 16.0f;
        }
        return new ShapeAppearanceModel(new DpCornerSize(firstSize), new DpCornerSize(secondSize), new DpCornerSize(thirdSize), new DpCornerSize(fourthSize));
    }
}
