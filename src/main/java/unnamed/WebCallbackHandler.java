/*
 * Resolver for two bridge calls from web content, chosen by kind. Kind 0 accepts requests on the
 * AndroidBlobDownloader interface and hands the payload and source origin to the browser
 * controller's blob download. Any other kind accepts fillDone and tells the controller that
 * filling has finished. Both paths cast the context's host to BrowserController and answer with
 * the same BridgeResponse. accepts and resolve read the same kind, so resolve only handles
 * requests that accepts matched.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.evvitia.roboform.web.BrowserController;

public final class WebCallbackHandler implements Resolver {
    public final int kind;

    public WebCallbackHandler(int i) {
        this.kind = i;
    }

    @Override
    public final BridgeResponse resolve(BrowserBridgeRequest browserBridgeRequest, BrowserBridgeContext browserBridgeContext) {
        switch (this.kind) {
            case 0:
                ((BrowserController) ((SharedMarker) browserBridgeContext.host)).downloadBlob(browserBridgeRequest.payload, browserBridgeRequest.sourceOrigin);
                return new BridgeResponse(4, null, true);
            default:
                ((BrowserController) ((BrowserHost) browserBridgeContext.host)).notifyFillDone();
                return new BridgeResponse(4, null, true);
        }
    }

    @Override
    public final boolean accepts(BrowserBridgeRequest browserBridgeRequest) {
        switch (this.kind) {
            case 0:
                return Intrinsics.areEqual(browserBridgeRequest.interfaceName, "AndroidBlobDownloader");
            default:
                return Intrinsics.areEqual(browserBridgeRequest.interfaceName, "fillDone");
        }
    }
}
