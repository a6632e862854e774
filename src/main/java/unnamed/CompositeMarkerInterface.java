package unnamed;

/**
 * Marker type with no members of its own; it only extends MarkerBase.
 */
public interface CompositeMarkerInterface extends MarkerBase {
}
