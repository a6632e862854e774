/*
 * Static dimension constants set once when the class loads, given as plain floats: defaultPadding
 * is 12 at the sides and 8 at top and bottom, itemHeight is 58 and iconSize is 40.
 */
package unnamed;

import androidx.compose.material3.tokens.ShapeKeyTokens;

public abstract class DialogDimens {
    public static final PaddingValues defaultPadding;
    public static final float itemHeight;
    public static final float iconSize;

    static {
        float cornerTop = CornerShapeTokens.cornerSizeTop;
        float cornerBottom = CornerShapeTokens.cornerSizeBottom;
        float headlinePadding = CornerShapeTokens.cornerSizeBottom;
        ShapeKeyTokens cornerShape = ShapeTokens.CORNER_SHAPE;
        new PaddingValues(cornerTop, 8.0F, cornerBottom, 8.0F);
        PaddingFactory.create(16.0F, 8.0F, headlinePadding, 8.0F);
        defaultPadding = new PaddingValues(12.0F, 8.0F, 12.0F, 8.0F);
        PaddingFactory.create(12.0F, 8.0F, 16.0F, 8.0F);
        itemHeight = 58.0F;
        iconSize = 40.0F;
    }
}
