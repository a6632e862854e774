/*
 * Marker interface that adds nothing to Callback3.
 */
package unnamed;

public interface TypedMarker extends Callback3 {
}
