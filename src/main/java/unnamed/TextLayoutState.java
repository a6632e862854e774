/*
 * Mutable cache of the last text layout inputs: size and flags, a draw scope, and a density and
 * font resolver that are assigned from outside.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class TextLayoutState {
    public final CanvasDrawScope measureCache;
    public long lastSize;
    public int lastFlags;

    public BitmapHolder density;
    public FontResolver fontResolver;

    /**
     * Size and flags start at 0 and a fresh draw scope is made; density and fontResolver stay null
     * until set.
     */
    public TextLayoutState() {
        LayoutDirection layoutDirection = LayoutDirection.Ltr;
        this.lastSize = 0L;
        this.lastFlags = 0;
        this.measureCache = new CanvasDrawScope();
    }
}
