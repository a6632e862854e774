/*
 * Immutable chromaticity pair (x, y) for a white point, with conversion to XYZ at unit luminance
 * and value-based equality.
 */
package unnamed;

public final class WhitePoint {
  public final float chromaX;
  public final float chromaY;

  public WhitePoint(float chromaX, float chromaY) {
    this.chromaX = chromaX;
    this.chromaY = chromaY;
  }

  public final float[] toXyz() {
    float x = this.chromaX;
    float one = 1;
    float y = this.chromaY;
    // Converts xyY with Y = 1 using X = x / y and Z = (1 - x - y) / y. For x = 0.3127 and y =
    // 0.3290 this gives about [0.9505, 1.0, 1.0891]. A y of 0 gives infinite or NaN components
    // rather than an exception.
    return new float[]{x / y, 1.0F, (one - x - y) / y};
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("WhitePoint(x=");
    String result = HashUtils2.concat(builder.append(this.chromaX).append(", y="), this.chromaY, ')');
    return result;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (other instanceof WhitePoint) {
      // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which matches
      // Float.hashCode.
      if (Float.compare(this.chromaX, ((WhitePoint) other).chromaX) != 0) {
        return false;
      } else if (Float.compare(this.chromaY, ((WhitePoint) other).chromaY) != 0) {
        return false;
      } else {
        return true;
      }
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    int hash = Float.hashCode(this.chromaX);
    return hash * 31 + Float.hashCode(this.chromaY);
  }
}
