/*
 * Maps a size, an available space and a layout direction, with a zm3 argument, to an int.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public interface HorizontalAlignment {
    int align(zm3 density, long size, int space, LayoutDirection layoutDirection);
}
