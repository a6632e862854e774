/*
 * Immutable snapshot of one download: source and target, progress counters, state and pause cause,
 * timestamps, request headers to replay, the etag and last-modified validators, page and tab
 * origin, and segmented-mode flags. copy builds a variant with a new total size and etag, using a
 * mask to decide whether progress and last-modified are kept or reset. toAppDownload turns the
 * record into a display model and derives a status text from the state and progress. equals,
 * hashCode and toString cover all thirty-one fields.
 */
package unnamed;

import com.evvitia.roboform.web.download.AppDownloadConsentState;
import com.evvitia.roboform.web.download.AppDownloadNetworkPreference;
import com.evvitia.roboform.web.download.AppDownloadPauseCause;
import com.evvitia.roboform.web.download.AppDownloadState;
import com.evvitia.roboform.web.download.DownloadRoute;

import java.util.Map;

public final class DownloadRecord {
    /**
     * Identity key, carried unchanged by copy and passed through to AppDownload.
     */
    public final long downloadId;
    public final String sourceUrl;
    public final String fileName;
    public final String description;
    /**
     * Compared null-safely in equals but hashed directly, so it must be non-null whenever the
     * record is hashed.
     */
    public final String mimeType;
    public final DownloadRoute route;
    public final AppDownloadState state;
    public final AppDownloadPauseCause pauseCause;
    /**
     * Together with totalBytes, this feeds the progress text in toAppDownload. copy resets it to 0
     * unless mask bit 0x100 is set.
     */
    public final long bytesDownloaded;
    public final long totalBytes;
    public final String localUri;
    public final String failureReason;
    /**
     * Only createdAt goes to AppDownload; updatedAt is kept and compared but not shown there.
     */
    public final long createdAt;
    public final long updatedAt;
    public final String profileName;
    public final String referer;
    public final String userAgent;
    public final String requestCookieHeader;
    public final String requestOriginHeader;
    /**
     * Dereferenced in both equals and hashCode, so it must be non-null; an empty map is the way to
     * carry no extra headers.
     */
    public final Map<String, String> forwardableRequestHeaders;
    /**
     * Nullable, hashed as 0 when null. copy always replaces it with the etag argument, even with
     * null.
     */
    public final String etag;
    /**
     * Nullable. copy clears it to null unless mask bit 0x200000 is set.
     */
    public final String lastModified;
    public final String pageUrl;
    public final String pageOrigin;
    public final long tabId;
    public final long recordedAtElapsedMs;
    public final boolean requiresRuntimeContext;
    public final AppDownloadNetworkPreference networkPreference;
    public final AppDownloadConsentState consentState;
    public final boolean segmentedMode;
    /**
     * Nullable, and the last field in every comparison, hash and string.
     */
    public final String segmentFallbackReason;

    public DownloadRecord(long downloadId, String sourceUrl, String fileName,
                          String description, String mimeType, DownloadRoute route,
                          AppDownloadState state, AppDownloadPauseCause pauseCause,
                          long bytesDownloaded, long totalBytes, String localUri,
                          String failureReason, long createdAt, long updatedAt,
                          String profileName, String referer, String userAgent,
                          String requestCookieHeader, String requestOriginHeader,
                          Map<String, String> forwardableRequestHeaders,
                          String etag, String lastModified,
                          String pageUrl, String pageOrigin, long tabId,
                          long recordedAtElapsedMs,
                          boolean requiresRuntimeContext,
                          AppDownloadNetworkPreference networkPreference,
                          AppDownloadConsentState consentState,
                          boolean segmentedMode,
                          String segmentFallbackReason) {
        this.downloadId = downloadId;
        this.sourceUrl = sourceUrl;
        this.fileName = fileName;
        this.description = description;
        this.mimeType = mimeType;
        this.route = route;
        this.state = state;
        this.pauseCause = pauseCause;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytes = totalBytes;
        this.localUri = localUri;
        this.failureReason = failureReason;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.profileName = profileName;
        this.referer = referer;
        this.userAgent = userAgent;
        this.requestCookieHeader = requestCookieHeader;
        this.requestOriginHeader = requestOriginHeader;
        this.forwardableRequestHeaders = forwardableRequestHeaders;
        this.etag = etag;
        this.lastModified = lastModified;
        this.pageUrl = pageUrl;
        this.pageOrigin = pageOrigin;
        this.tabId = tabId;
        this.recordedAtElapsedMs = recordedAtElapsedMs;
        this.requiresRuntimeContext = requiresRuntimeContext;
        this.networkPreference = networkPreference;
        this.consentState = consentState;
        this.segmentedMode = segmentedMode;
        this.segmentFallbackReason = segmentFallbackReason;
    }

    // Bits set in mask keep the record's own value instead of the new one.
    public static DownloadRecord copy(DownloadRecord record, long totalBytes, String etag, int mask) {
        // Only three mask bits are read. 0x100 keeps bytesDownloaded, otherwise it becomes 0.
        // 0x200 keeps totalBytes, otherwise it takes the argument. 0x200000 keeps lastModified,
        // otherwise it becomes null. Example: mask 0x100 with totalBytes 5000 keeps progress, sets
        // the total to 5000 and drops lastModified.
        long bytesDownloaded = (mask & 0x100) != 0 ? record.bytesDownloaded : 0L;
        long newTotalBytes = (mask & 0x200) != 0 ? record.totalBytes : totalBytes;
        String lastModified = (mask & 0x200000) != 0 ? record.lastModified : null;
        // Every other field, including state and updatedAt, is copied unchanged, so a caller that
        // needs a new state or timestamp must build the record itself.
        return new DownloadRecord(record.downloadId, record.sourceUrl, record.fileName, record.description,
                record.mimeType, record.route, record.state, record.pauseCause, bytesDownloaded, newTotalBytes,
                record.localUri, record.failureReason, record.createdAt, record.updatedAt, record.profileName,
                record.referer, record.userAgent, record.requestCookieHeader, record.requestOriginHeader,
                record.forwardableRequestHeaders, etag, lastModified, record.pageUrl, record.pageOrigin,
                record.tabId, record.recordedAtElapsedMs, record.requiresRuntimeContext, record.networkPreference,
                record.consentState, record.segmentedMode, record.segmentFallbackReason);
    }

    public long getDownloadId() {
        return downloadId;
    }

    public String getEtag() {
        return etag;
    }

    public boolean getRequiresRuntimeContext() {
        return requiresRuntimeContext;
    }

    public String getSegmentFallbackReason() {
        return segmentFallbackReason;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DownloadRecord)) return false;
        DownloadRecord other = (DownloadRecord) obj;
        // Nullable strings use the null-safe comparison. fileName, description and
        // forwardableRequestHeaders call equals on this side and must be non-null. Enums are
        // compared by identity and primitives by value.
        return downloadId == other.downloadId

                && kotlin.jvm.internal.Intrinsics.areEqual(sourceUrl, other.sourceUrl) && fileName.equals(other.fileName) && description.equals(other.description) && kotlin.jvm.internal.Intrinsics.areEqual(mimeType, other.mimeType)
                    && route == other.route
                    && state == other.state
                    && pauseCause == other.pauseCause
                    && bytesDownloaded == other.bytesDownloaded
                    && totalBytes == other.totalBytes
                    && kotlin.jvm.internal.Intrinsics.areEqual(localUri, other.localUri)
                    && kotlin.jvm.internal.Intrinsics.areEqual(failureReason, other.failureReason)
                    && createdAt == other.createdAt
                    && updatedAt == other.updatedAt
                    && kotlin.jvm.internal.Intrinsics.areEqual(profileName, other.profileName)
                    && kotlin.jvm.internal.Intrinsics.areEqual(referer, other.referer)
                    && kotlin.jvm.internal.Intrinsics.areEqual(userAgent, other.userAgent)
                    && kotlin.jvm.internal.Intrinsics.areEqual(requestCookieHeader, other.requestCookieHeader)
                    && kotlin.jvm.internal.Intrinsics.areEqual(requestOriginHeader, other.requestOriginHeader)
                    && forwardableRequestHeaders.equals(other.forwardableRequestHeaders)
                    && kotlin.jvm.internal.Intrinsics.areEqual(etag, other.etag)
                    && kotlin.jvm.internal.Intrinsics.areEqual(lastModified, other.lastModified)
                    && kotlin.jvm.internal.Intrinsics.areEqual(pageUrl, other.pageUrl)
                    && kotlin.jvm.internal.Intrinsics.areEqual(pageOrigin, other.pageOrigin)
                    && tabId == other.tabId
                    && recordedAtElapsedMs == other.recordedAtElapsedMs
                    && requiresRuntimeContext == other.requiresRuntimeContext
                    && networkPreference == other.networkPreference
                    && consentState == other.consentState
                    && segmentedMode == other.segmentedMode
                    && kotlin.jvm.internal.Intrinsics.areEqual(segmentFallbackReason, other.segmentFallbackReason);
    }

    public long getTotalBytes() { return totalBytes; }

    public AppDownload toAppDownload() {
        String statusText;
        // Switches on the enum's declaration order, so reordering AppDownloadState constants
        // changes which text each state gets.
        switch (this.state.ordinal()) {
            case 0:
                // Shows progress once any bytes have arrived, otherwise "Queued". For example, 0
                // bytes gives "Queued", while 1024 of 4096 gives the formatted progress.
                statusText = (bytesDownloaded > 0)
                        ? com.evvitia.roboform.web.download.SizeFormatter.formatProgress(bytesDownloaded, totalBytes)
                        : "Queued";
                break;
            case 1:
                // A running download always shows progress, even at 0 bytes.
                statusText = com.evvitia.roboform.web.download.SizeFormatter.formatProgress(bytesDownloaded, totalBytes);
                break;
            case 2:
                // Same rule as the queued case, but "Paused" when nothing has arrived yet.
                statusText = (bytesDownloaded > 0)
                        ? com.evvitia.roboform.web.download.SizeFormatter.formatProgress(bytesDownloaded, totalBytes)
                        : "Paused";
                break;
            case 3:
                statusText = "Completed";
                break;
            case 4:
                statusText = "Failed";
                break;
            case 5:
                statusText = "Cancelled";
                break;
            default:
                // Reached only by an ordinal beyond the six handled, which makes the conversion
                // throw.
                throw new kotlin.NoWhenBranchMatchedException();
        }

        // Passes eight values to the display model: the derived text, plus failureReason and
        // pauseCause as stored, so the view can still tell why a download stopped.
        return new AppDownload(
                fileName,
                statusText,
                mimeType,
                downloadId,
                createdAt,
                state,
                failureReason,
                pauseCause
        );
    }

    public int hashCode() {
        // Uses the 31-multiplier fold over every field in declaration order, and int overflow
        // simply wraps. sourceUrl, fileName, description, mimeType, route, state, pauseCause,
        // forwardableRequestHeaders, networkPreference and consentState are hashed directly and
        // must be non-null. The nullable strings add 0 when null.
        int result = Long.hashCode(downloadId);
        result = 31 * result + sourceUrl.hashCode();
        result = 31 * result + fileName.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + mimeType.hashCode();
        result = 31 * result + route.hashCode();
        result = 31 * result + state.hashCode();
        result = 31 * result + pauseCause.hashCode();
        result = 31 * result + Long.hashCode(bytesDownloaded);
        result = 31 * result + Long.hashCode(totalBytes);
        result = 31 * result + (localUri == null ? 0 : localUri.hashCode());
        result = 31 * result + (failureReason == null ? 0 : failureReason.hashCode());
        result = 31 * result + Long.hashCode(createdAt);
        result = 31 * result + Long.hashCode(updatedAt);
        result = 31 * result + (profileName == null ? 0 : profileName.hashCode());
        result = 31 * result + (referer == null ? 0 : referer.hashCode());
        result = 31 * result + (userAgent == null ? 0 : userAgent.hashCode());
        result = 31 * result + (requestCookieHeader == null ? 0 : requestCookieHeader.hashCode());
        result = 31 * result + (requestOriginHeader == null ? 0 : requestOriginHeader.hashCode());
        result = 31 * result + forwardableRequestHeaders.hashCode();
        result = 31 * result + (etag == null ? 0 : etag.hashCode());
        result = 31 * result + (lastModified == null ? 0 : lastModified.hashCode());
        result = 31 * result + (pageUrl == null ? 0 : pageUrl.hashCode());
        result = 31 * result + (pageOrigin == null ? 0 : pageOrigin.hashCode());
        result = 31 * result + Long.hashCode(tabId);
        result = 31 * result + Long.hashCode(recordedAtElapsedMs);
        result = 31 * result + Boolean.hashCode(requiresRuntimeContext);
        result = 31 * result + networkPreference.hashCode();
        result = 31 * result + consentState.hashCode();
        result = 31 * result + Boolean.hashCode(segmentedMode);
        result = 31 * result + (segmentFallbackReason == null ? 0 : segmentFallbackReason.hashCode());
        return result;
    }

    public String toString() {
        // The label reads AppDownloadRecord rather than the class name, so log searches must use
        // that text; every field is printed, including the cookie header.
        return "AppDownloadRecord(downloadId=" + downloadId + ", sourceUrl=" + sourceUrl +
                ", fileName=" + fileName + ", description=" + description +
                ", mimeType=" + mimeType + ", route=" + route +
                ", state=" + state + ", pauseCause=" + pauseCause +
                ", bytesDownloaded=" + bytesDownloaded + ", totalBytes=" + totalBytes +
                ", localUri=" + localUri + ", failureReason=" + failureReason +
                ", createdAt=" + createdAt + ", updatedAt=" + updatedAt +
                ", profileName=" + profileName + ", referer=" + referer +
                ", userAgent=" + userAgent + ", requestCookieHeader=" + requestCookieHeader +
                ", requestOriginHeader=" + requestOriginHeader +
                ", forwardableRequestHeaders=" + forwardableRequestHeaders +
                ", etag=" + etag + ", lastModified=" + lastModified +
                ", pageUrl=" + pageUrl + ", pageOrigin=" + pageOrigin +
                ", tabId=" + tabId + ", recordedAtElapsedMs=" + recordedAtElapsedMs +
                ", requiresRuntimeContext=" + requiresRuntimeContext +
                ", networkPreference=" + networkPreference +
                ", consentState=" + consentState +
                ", segmentedMode=" + segmentedMode +
                ", segmentFallbackReason=" + segmentFallbackReason + ")";
    }
}
