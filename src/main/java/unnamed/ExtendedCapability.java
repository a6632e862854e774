/*
 * Marker interface that extends SliceableList and declares no members of its own.
 */
package unnamed;

public interface ExtendedCapability extends SliceableList {
}
