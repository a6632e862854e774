package unnamed;

import androidx.webkit.JavaScriptReplyProxy;

import com.evvitia.roboform.web.bridge.BrowserBridgeMode;

/**
 * Immutable value for one bridge call. Equality and hashing cover all nine fields, so two requests
 * match only when every field matches.
 */
public final class BrowserBridgeRequest {
    public final String apiMethod;
    public final String bridgeMethod;
    public final String bridgeToken;
    public final String interfaceName;
    public final Boolean isMainFrame;
    public final String payload;
    public final JavaScriptReplyProxy replyProxy;
    public final String sourceOrigin;
    public final BrowserBridgeMode transportMode;

    /**
     * String, Boolean and proxy fields are compared null-safely. transportMode is an enum, so it
     * is compared by identity.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrowserBridgeRequest)) {
            return false;
        }
        BrowserBridgeRequest browserBridgeRequest = (BrowserBridgeRequest) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.interfaceName, browserBridgeRequest.interfaceName) ||
                !kotlin.jvm.internal.Intrinsics.areEqual(this.bridgeMethod, browserBridgeRequest.bridgeMethod) ||
                !kotlin.jvm.internal.Intrinsics.areEqual(this.apiMethod, browserBridgeRequest.apiMethod) ||
                !kotlin.jvm.internal.Intrinsics.areEqual(this.payload, browserBridgeRequest.payload) ||
                !kotlin.jvm.internal.Intrinsics.areEqual(this.bridgeToken, browserBridgeRequest.bridgeToken) ||
                this.transportMode != browserBridgeRequest.transportMode ||
                !kotlin.jvm.internal.Intrinsics.areEqual(this.sourceOrigin, browserBridgeRequest.sourceOrigin) ||
                !kotlin.jvm.internal.Intrinsics.areEqual(this.isMainFrame, browserBridgeRequest.isMainFrame) ||
                !kotlin.jvm.internal.Intrinsics.areEqual(this.replyProxy, browserBridgeRequest.replyProxy)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // interfaceName and bridgeMethod are hashed without a null check, so both must be non-null
        // or hashCode throws a NullPointerException.
        int hash = HashUtils2.combine(this.interfaceName.hashCode() * 31, 31, this.bridgeMethod);
        String apiMethod = this.apiMethod;
        int hash2 = (hash + (apiMethod == null ? 0 : apiMethod.hashCode())) * 31;
        String payload = this.payload;
        int hash3 = (hash2 + (payload == null ? 0 : payload.hashCode())) * 31;
        String bridgeToken = this.bridgeToken;
        // transportMode is hashed unguarded as well, so it must be non-null. The nullable fields
        // contribute 0 when absent.
        int hash4 = (this.transportMode.hashCode() + ((hash3 + (bridgeToken == null ? 0 : bridgeToken.hashCode())) * 31)) * 31;
        String sourceOrigin = this.sourceOrigin;
        int hash5 = (hash4 + (sourceOrigin == null ? 0 : sourceOrigin.hashCode())) * 31;
        Boolean isMainFrame = this.isMainFrame;
        int hash6 = (hash5 + (isMainFrame == null ? 0 : isMainFrame.hashCode())) * 31;
        JavaScriptReplyProxy replyProxy = this.replyProxy;
        return hash6 + (replyProxy != null ? replyProxy.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = HashUtils2.startBuilder("BrowserBridgeRequest(interfaceName=", this.interfaceName, ", bridgeMethod=", this.bridgeMethod, ", apiMethod=");
        builder.append(this.apiMethod);
        builder.append(", payload=");
        builder.append(this.payload);
        builder.append(", bridgeToken=");
        builder.append(this.bridgeToken);
        builder.append(", transportMode=");
        builder.append(this.transportMode);
        builder.append(", sourceOrigin=");
        builder.append(this.sourceOrigin);
        builder.append(", isMainFrame=");
        builder.append(this.isMainFrame);
        builder.append(", replyProxy=");
        builder.append(this.replyProxy);
        builder.append(")");
        return builder.toString();
    }

    public BrowserBridgeRequest(String interfaceName, String bridgeMethod, String apiMethod, String payload,
                                String bridgeToken, BrowserBridgeMode transportMode,
                                String sourceOrigin, Boolean isMainFrame, JavaScriptReplyProxy replyProxy) {
        this.interfaceName = interfaceName;
        this.bridgeMethod = bridgeMethod;
        this.apiMethod = apiMethod;
        this.payload = payload;
        this.bridgeToken = bridgeToken;
        this.transportMode = transportMode;
        this.sourceOrigin = sourceOrigin;
        this.isMainFrame = isMainFrame;
        this.replyProxy = replyProxy;
    }

    /**
     * Shorthand constructor. bridgeMethod is always "invoke" and bridgeToken is always null. Mask
     * bit 4 clears apiMethod, 64 clears the source origin, 128 clears isMainFrame and 256 clears
     * replyProxy. For example, mask 260 (4 | 256) leaves apiMethod and replyProxy null and keeps
     * the rest.
     */
    public BrowserBridgeRequest(String interfaceName, String apiMethod, String payload,
                                String sourceOrigin, BrowserBridgeMode transportMode, String sourceOriginOrNull,
                                Boolean isMainFrame, JavaScriptReplyProxy replyProxy, int mask) {
        this(interfaceName, "invoke", (mask & 4) != 0 ? null : apiMethod,
            payload, null, transportMode, (mask & 64) != 0 ? null : sourceOriginOrNull,
            (mask & 128) != 0 ? null : isMainFrame, (mask & 256) != 0 ? null : replyProxy);
    }
}
