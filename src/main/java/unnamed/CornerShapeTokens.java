/*
 * Exposes top and bottom corner sizes as static constants, both fixed at 24 when the class is
 * first loaded.
 */
package unnamed;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.material3.tokens.ShapeKeyTokens;

public abstract class CornerShapeTokens {
	public static final float cornerSizeBottom;
	public static final float cornerSizeTop;

	static {
		ColorSchemeKeyTokens errorColor = ColorSchemeKeyTokens.Error;
		ShapeKeyTokens extraLargeTopShape = ShapeKeyTokens.CornerExtraLargeTop;
		cornerSizeBottom = 24.0f;
		cornerSizeTop = 24.0f;
	}
}
