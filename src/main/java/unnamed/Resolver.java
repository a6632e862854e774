/*
 * Bridge request handler that reports whether it accepts a request and resolves it to a response
 * with a context.
 */
package unnamed;

public interface Resolver {

    BrowserBridgeResponse resolve(BrowserBridgeRequest browserBridgeRequest, BrowserBridgeContext browserBridgeContext);

    boolean accepts(BrowserBridgeRequest browserBridgeRequest);
}
