package unnamed;

/** A wrapper class that holds a mutable int value. */
public final class IntRef {
  public int element = 0;

  @Override
  public final String toString() {
    // The hex suffix is the identity hash, which tells apart instances with equal values.
    return "IntRef(element = " + element + ")@" + Integer.toString(hashCode(), 16);
  }
}
