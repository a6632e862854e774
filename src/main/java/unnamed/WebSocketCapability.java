/*
 * Stateless singleton ClientCapability whose text form is its class name.
 */
package unnamed;

public final class WebSocketCapability implements ClientCapability {
    public static final WebSocketCapability INSTANCE = new WebSocketCapability();

    @Override
    public final String toString() {
        return "WebSocketCapability";
    }
}
