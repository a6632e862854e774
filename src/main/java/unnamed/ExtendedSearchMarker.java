/*
 * Adds no members to SliceableList; it only narrows the type.
 */
package unnamed;

public interface ExtendedSearchMarker extends SliceableList {}
