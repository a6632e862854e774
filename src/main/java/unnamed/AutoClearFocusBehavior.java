/*
 * Immutable wrapper around one int. Equality, hash and text all come from that value alone, so two
 * instances holding the same value are interchangeable as keys.
 */
package unnamed;

public final class AutoClearFocusBehavior {
  public final int value;

  public AutoClearFocusBehavior(int i) {
    this.value = i;
  }

  @Override
  public final boolean equals(Object obj) {
    return (obj instanceof AutoClearFocusBehavior)
        && this.value == ((AutoClearFocusBehavior) obj).value;
  }

  @Override
  public final int hashCode() {
    return Integer.hashCode(this.value);
  }

  @Override
  public final String toString() {
    return StringFormatter.format("AutoClearFocusBehavior(value=", this.value, ")");
  }
}
