/*
 * Adds no members to ContentChangeListener; it only narrows the type.
 */
package unnamed;

public interface ExtendedMarker extends ContentChangeListener {}
