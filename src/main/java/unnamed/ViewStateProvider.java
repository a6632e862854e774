package unnamed;

import javax.inject.Provider;

/**
 * Marker type that adds no members to Provider.
 */
public interface ViewStateProvider extends Provider {}
