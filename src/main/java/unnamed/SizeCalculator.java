/*
 * Computes a long result from a size, an available space and a layout direction.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public interface SizeCalculator {
	long calculate(long size, long space, LayoutDirection layoutDirection);
}
