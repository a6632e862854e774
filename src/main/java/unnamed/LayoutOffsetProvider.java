package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public interface LayoutOffsetProvider {

	// Returns the packed offset at which content of the given packed size is placed.
	long calculateOffset(final LayoutBounds bounds, final long containerSize,
			final LayoutDirection layoutDirection, final long contentSize);
}
