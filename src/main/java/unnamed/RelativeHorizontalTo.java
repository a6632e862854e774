/*
 * Path segment holding a single horizontal offset, with value equality on that offset.
 */
package unnamed;

public final class RelativeHorizontalTo extends PathSegment {
	public final float dx;

	public RelativeHorizontalTo(float dx) {
		super(3);
		this.dx = dx;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof RelativeHorizontalTo)) {
			return false;
		}
		// Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
		// Float.hashCode below, so equal segments always hash equally.
		return Float.compare(this.dx, ((RelativeHorizontalTo) obj).dx) == 0;
	}

	@Override
	public final int hashCode() {
		return Float.hashCode(this.dx);
	}

	@Override
	public final String toString() {
		return HashUtils2.appendFields(new StringBuilder("RelativeHorizontalTo(dx="), this.dx, ')').toString();
	}
}
