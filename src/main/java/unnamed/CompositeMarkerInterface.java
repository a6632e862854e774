package unnamed;

/**
 * Marker type with no members of its own: a Provider the components hand out, read through get().
 */
@SuppressWarnings("rawtypes")
public interface CompositeMarkerInterface extends javax.inject.Provider {
}
