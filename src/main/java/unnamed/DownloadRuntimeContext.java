/*
 * Value object for one download, holding the referer, user agent, cookie header, origin header and
 * a map of forwardable headers in final fields. equals and hashCode both cover all five fields, so
 * two contexts built from equal values act as the same map key.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Objects;

public final class DownloadRuntimeContext {
    public final String referer;
    public final String userAgent;
    public final String requestCookieHeader;
    public final String requestOriginHeader;
    public final LinkedHashMap forwardableRequestHeaders;

    public DownloadRuntimeContext(String referer, String userAgent, String requestCookieHeader, String requestOriginHeader, LinkedHashMap forwardableRequestHeaders) {
        this.referer = referer;
        this.userAgent = userAgent;
        this.requestCookieHeader = requestCookieHeader;
        this.requestOriginHeader = requestOriginHeader;
        this.forwardableRequestHeaders = forwardableRequestHeaders;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadRuntimeContext)) {
            return false;
        }
        DownloadRuntimeContext other = (DownloadRuntimeContext) obj;
        // The four strings are compared null-safely, but the map is dereferenced directly, so
        // forwardableRequestHeaders must be non-null here and in hashCode. Map equality ignores
        // insertion order.
        return Objects.equals(this.referer, other.referer) && Objects.equals(this.userAgent, other.userAgent) && Objects.equals(this.requestCookieHeader, other.requestCookieHeader) && Objects.equals(this.requestOriginHeader, other.requestOriginHeader) && this.forwardableRequestHeaders.equals(other.forwardableRequestHeaders);
    }

    @Override
    public final int hashCode() {
        String referer = this.referer;
        // Each null string contributes 0 before the running value is multiplied by 31. With all
        // four strings null and an empty map the result is 0.
        int hash = (referer == null ? 0 : referer.hashCode()) * 31;
        String userAgent = this.userAgent;
        int hash2 = (hash + (userAgent == null ? 0 : userAgent.hashCode())) * 31;
        String cookieHeader = this.requestCookieHeader;
        int hash3 = (hash2 + (cookieHeader == null ? 0 : cookieHeader.hashCode())) * 31;
        String originHeader = this.requestOriginHeader;
        return this.forwardableRequestHeaders.hashCode() + ((hash3 + (originHeader != null ? originHeader.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("AppDownloadRuntimeContext(referer=").append(this.referer).append(", userAgent=").append(this.userAgent).append(", requestCookieHeader=");
        sb2.append(this.requestCookieHeader).append(", requestOriginHeader=").append(this.requestOriginHeader).append(", forwardableRequestHeaders=");
        sb2.append(this.forwardableRequestHeaders);
        sb2.append(")");
        return sb2.toString();
    }
}
