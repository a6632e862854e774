/*
 * Holds an optional callback; equality compares callbacks by identity, and the hash is the
 * callback's hash times 31, or 0 when null.
 */
package unnamed;

public final class FilterState {
  public static final FilterState DEFAULT = new FilterState(63, null);
  public final Callback4 filterValue;

  public FilterState(int i, Callback4 callback4) {
    // Bit 16 of the mask forces a null callback; DEFAULT passes 63, which has that bit set, so its
    // callback is null.
    callback4 = (i & 16) != 0 ? null : callback4;
    this.filterValue = callback4;
  }

  @Override
  public final boolean equals(Object obj) {
    return (this == obj)
        || ((obj instanceof FilterState)
            && (this.filterValue == ((FilterState) obj).filterValue));
  }

  @Override
  public final int hashCode() {
    Callback4 callback4 = this.filterValue;
    return (callback4 != null ? callback4.hashCode() : 0) * 31;
  }
}
