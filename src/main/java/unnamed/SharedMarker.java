/*
 * Marker interface extending BridgeHost that declares no members of its own.
 */
package unnamed;

public interface SharedMarker extends BridgeHost {
}
