/*
 * Marker interface that adds no members to RandomAccessList5.
 */
package unnamed;

public interface FeatureMarker extends RandomAccessList5 {


}
