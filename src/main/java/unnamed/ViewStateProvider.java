package unnamed;

/**
 * Marker type that adds no members to MarkerBase.
 */
public interface ViewStateProvider extends MarkerBase {}
