/*
 * Adds no members to ColorScheme; it only marks implementing types.
 */
package unnamed;

public interface ExtendedMarker2 extends ColorScheme {
}
