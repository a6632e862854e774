/*
 * Immutable path segment for a relative quadratic curve, holding two dx/dy offset pairs, with
 * value equality, hashing and a readable text form.
 */
package unnamed;

public final class RelativeQuadTo extends PathSegment {
  public final float dx1;
  public final float dy1;
  public final float dx2;
  public final float dy2;

  public RelativeQuadTo(float dx1, float dy1, float dx2, float dy2) {
    super(1);
    this.dx1 = dx1;
    this.dy1 = dy1;
    this.dx2 = dx2;
    this.dy2 = dy2;
  }

  /**
   * Float.compare is used instead of ==, so NaN fields equal each other and 0.0 differs from -0.0,
   * which agrees with Float.hashCode.
   */
  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof RelativeQuadTo)) {
      return false;
    } else {
      RelativeQuadTo relativeQuadTo = (RelativeQuadTo) obj;
      if (Float.compare(this.dx1, relativeQuadTo.dx1) != 0) {
        return false;
      } else if (Float.compare(this.dy1, relativeQuadTo.dy1) != 0) {
        return false;
      } else if (Float.compare(this.dx2, relativeQuadTo.dx2) != 0) {
        return false;
      } else {
        return Float.compare(this.dy2, relativeQuadTo.dy2) == 0;
      }
    }
  }

  /**
   * Folds the fields in the order dx1, dy1, dx2 with multiplier 31 through HashUtils2, then adds
   * dy2's hash last.
   */
  @Override
  public final int hashCode() {
    return Float.hashCode(this.dy2) + HashUtils2.combine(HashUtils2.combine(Float.hashCode(this.dx1) * 31, this.dy1, 31), this.dx2, 31);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("RelativeQuadTo(dx1=");
    sb.append(this.dx1);
    sb.append(", dy1=");
    sb.append(this.dy1);
    sb.append(", dx2=");
    sb.append(this.dx2);
    sb.append(", dy2=");
    return HashUtils2.appendFields(sb, this.dy2, ')').toString();
  }
}
