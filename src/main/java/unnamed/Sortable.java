/*
 * Marker interface over raw Comparable that adds no methods.
 */
package unnamed;

public interface Sortable extends Comparable {
}
