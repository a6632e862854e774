/*
 * Single-method contract that computes an int from two ints and a LayoutDirection.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public interface AlignmentCalculator {
    int align(int i, int i2, LayoutDirection layoutDirection);
}
