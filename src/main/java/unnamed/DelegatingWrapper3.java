/*
 * Marker implementation that only holds the ElapsedTimeValue passed to its constructor.
 */
package unnamed;

public final class DelegatingWrapper3 implements TypedMarker {
  public final ElapsedTimeValue delegate;

  public DelegatingWrapper3(ElapsedTimeValue delegate) {
    super();
    this.delegate = delegate;
  }
}
