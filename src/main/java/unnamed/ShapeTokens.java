/*
 * Exposes one Material 3 shape key, the fully rounded corner token, assigned once when the class
 * loads.
 */
package unnamed;

import androidx.compose.material3.tokens.ShapeKeyTokens;

public abstract class ShapeTokens {

    public static final ShapeKeyTokens CORNER_SHAPE;

    static {
        CORNER_SHAPE = ShapeKeyTokens.CornerFull;
    }
}
