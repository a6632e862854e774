package unnamed;

/**
 * Marker for the events and callbacks handed around as one type; it declares no methods.
 */
public interface Callback3 {
}
