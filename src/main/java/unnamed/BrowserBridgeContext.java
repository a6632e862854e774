/*
 * Wraps a single BridgeHost so it can be passed around as a value; equals, hashCode and toString
 * all defer to that host.
 */
package unnamed;

public final class BrowserBridgeContext {
    public final BridgeHost host;

    public BrowserBridgeContext(BridgeHost bridgeHost) {
        this.host = bridgeHost;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BrowserBridgeContext)) {
            return false;
        }
        // Two contexts are equal exactly when their hosts are equal, which keeps equals consistent
        // with hashCode.
        return this.host.equals(((BrowserBridgeContext) other).host);
    }

    public int hashCode() {
        return this.host.hashCode();
    }

    public String toString() {
        return "BrowserBridgeContext(host=" + this.host + ")";
    }
}
