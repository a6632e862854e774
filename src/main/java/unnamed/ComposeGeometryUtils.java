package unnamed;

public abstract class ComposeGeometryUtils {

	public static final boolean isPointInPath(final float px, final float py, final PathRect path) {
		final OffsetPair region = new OffsetPair(px - 0.005f, py - 0.005f, px + 0.005f, py + 0.005f);
		final PathRect circle = PathFactory.create();
		PathRect.addRect(circle, region);
		final PathRect diff = PathFactory.create();
		diff.combine(path, circle, 1);
		final boolean hit = !diff.nativePath.isEmpty();
		diff.release();
		circle.release();
		return hit;
	}

	public static final boolean isInsideEllipse(final float px, final float py, final float cx,
			final float cy, final long radii) {
		final float dx = px - cx;
		final float dy = py - cy;
		final float rx = Float.intBitsToFloat((int) (radii >> 32));
		final float ry = Float.intBitsToFloat((int) (radii & 0xFFFFFFFFL));
		return (dy * dy) / (ry * ry) + (dx * dx) / (rx * rx) <= 1.0f;
	}

	public static final ContentSlot addDraggableModifier(final ContentSlot composed,
			final InsetsProvider drag) {
		return composed.then(new DraggableElement(drag));
	}

	public static final ContentSlot addPointerFilter(final ContentSlot composed, final StateKey event) {
		return composed.then(new SavedStateWrapper(event));
	}
}
