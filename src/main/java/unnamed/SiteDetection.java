/*
 * Record of one blocked-site detection, held in final fields: the URL, an optional HTTP status, a
 * reason and vendor, a confidence score, the matched signals, the response headers and an HTML
 * snippet. equals and hashCode both cover all eight fields, so two detections are equal only when
 * every field matches. toString prints the fields in declaration order.
 */
package unnamed;

import com.evvitia.roboform.web.webviewclients.SiteBlockedHelper;

import java.util.List;
import java.util.Map;

public final class SiteDetection {
    public final String url;
    public final Integer httpStatus;
    public final SiteBlockedHelper.Reason reason;
    public final SiteBlockedHelper.Vendor vendor;
    public final double confidence;
    public final List matchedSignals;
    public final Map responseHeaders;
    public final String htmlSnippet;

    public SiteDetection(
            final String url,
            final Integer httpStatus,
            final SiteBlockedHelper.Reason reason,
            final SiteBlockedHelper.Vendor vendor,
            final double confidence,
            final List matchedSignals,
            final Map responseHeaders,
            final String htmlSnippet
    ) {
        this.url = url;
        this.httpStatus = httpStatus;
        this.reason = reason;
        this.vendor = vendor;
        this.confidence = confidence;
        this.matchedSignals = matchedSignals;
        this.responseHeaders = responseHeaders;
        this.htmlSnippet = htmlSnippet;
    }

    @Override
    public final int hashCode() {
        String str = this.url;
        // url, httpStatus and htmlSnippet may be null and then contribute 0. reason, vendor and
        // responseHeaders are dereferenced directly, so they must be non-null. matchedSignals is
        // folded in by HashUtils2.combine.
        int s0 = (str == null ? 0 : str.hashCode()) * 31;
        Integer num = this.httpStatus;

        // Each step adds one field and then multiplies by 31. For a null url and status 403 this
        // gives (0 + 403) * 31 = 12493 before reason is added.
        s0 = (s0 + (num == null ? 0 : num.hashCode())) * 31;
        s0 = (this.reason.hashCode() + s0) * 31;
        s0 = (this.vendor.hashCode() + s0) * 31;
        s0 = HashUtils2.combine((Double.hashCode(this.confidence) + s0) * 31, 31, this.matchedSignals);
        s0 = (this.responseHeaders.hashCode() + s0) * 31;
        str = this.htmlSnippet;
        return s0 + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Detection(url=" + url + ", httpStatus=" + httpStatus + ", reason=" + reason + ", vendor=" + vendor + ", confidence=" + confidence + ", matchedSignals=" + matchedSignals + ", responseHeaders=" + responseHeaders + ", htmlSnippet=" + htmlSnippet + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SiteDetection)) {
            return false;
        } else {
            SiteDetection detection = (SiteDetection) other;
            // Intrinsics.areEqual is null-safe, so two null urls, statuses, signal lists or
            // snippets count as matching.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.url, detection.url)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.httpStatus, detection.httpStatus)) {
                return false;
            } else if (this.reason != detection.reason) {
                return false;
            } else if (this.vendor != detection.vendor) {
                return false;
            } else if (Double.compare(this.confidence, detection.confidence) != 0) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.matchedSignals, detection.matchedSignals)) {
                return false;
            } else if (!this.responseHeaders.equals(detection.responseHeaders)) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(this.htmlSnippet, detection.htmlSnippet);
            }
        }
    }
}
