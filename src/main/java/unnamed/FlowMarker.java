/*
 * Interface that adds no members to LocalNetworkStatus.
 */
package unnamed;

public interface FlowMarker extends LocalNetworkStatus {
}
