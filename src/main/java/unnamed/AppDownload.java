/*
 * Immutable value record for one download: name, status text, type, numeric id, creation time,
 * state, failure reason and pause cause. Equality, hashing and the text form all use the same
 * eight fields, so instances with equal fields behave as the same map key. The short constructor
 * sets no failure reason and a NONE pause cause, and can drop the state through a bit flag.
 */
package unnamed;

import com.evvitia.roboform.web.download.AppDownloadPauseCause;
import com.evvitia.roboform.web.download.AppDownloadState;

public final class AppDownload {
    public final long creationDate;
    public final long downloadId;
    public final String failureReason;
    public final String name;
    public final AppDownloadPauseCause pauseCause;
    public final AppDownloadState state;
    public final String status;
    public final String type;

    /**
     * Bit 32 of defaults replaces the given state with null. For example, defaults 32 gives a null
     * state and defaults 0 keeps it.
     */
    public AppDownload(String name, String status, String type, long downloadId, long creationDate, AppDownloadState state, int defaults) {
        this(name, status, type, downloadId, creationDate, (defaults & 32) != 0 ? null : state, (String) null, AppDownloadPauseCause.NONE);
    }

    public AppDownload(String name, String status, String type, long downloadId, long creationDate, AppDownloadState state, String failureReason, AppDownloadPauseCause pauseCause) {
        // These getClass calls are null checks. A null name, type or pauseCause throws
        // NullPointerException here, which lets hashCode use name and pauseCause without guards.
        // status, state and failureReason may be null.
        name.getClass();
        type.getClass();
        pauseCause.getClass();
        this.name = name;
        this.status = status;
        this.type = type;
        this.downloadId = downloadId;
        this.creationDate = creationDate;
        this.state = state;
        this.failureReason = failureReason;
        this.pauseCause = pauseCause;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppDownload)) {
            return false;
        }
        AppDownload appDownload = (AppDownload) obj;
        // Intrinsics.areEqual counts two nulls as equal, which covers the nullable status and
        // failureReason.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, appDownload.name)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.status, appDownload.status)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.type, appDownload.type)) {
            return false;
        }
        if (this.downloadId != appDownload.downloadId) {
            return false;
        }
        if (this.creationDate != appDownload.creationDate) {
            return false;
        }
        // state and pauseCause are enums, so comparing identity is enough.
        if (this.state != appDownload.state) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.failureReason, appDownload.failureReason)) {
            return false;
        }
        return this.pauseCause == appDownload.pauseCause;
    }

    @Override
    public final int hashCode() {
        // Fields are folded with the multiplier 31 in the same order as equals, and each null
        // nullable field adds 0.
        int nameHash = this.name.hashCode() * 31;
        String status = this.status;
        int partial = HashUtils2.combine(HashUtils2.combine(HashUtils2.combine((nameHash + (status == null ? 0 : status.hashCode())) * 31, 31, this.type), this.downloadId, 31), this.creationDate, 31);
        AppDownloadState appDownloadState = this.state;
        int hashCode = (partial + (appDownloadState == null ? 0 : appDownloadState.hashCode())) * 31;
        String str = this.failureReason;
        return this.pauseCause.hashCode() + ((hashCode + (str == null ? 0 : str.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        // The text starts with "Download(" and labels downloadId as dwnId.
        StringBuilder sb = HashUtils2.startBuilder("Download(name=", this.name, ", status=", this.status, ", type=");
        sb.append(this.type);
        sb.append(", dwnId=");
        sb.append(this.downloadId);
        HashUtils2.appendFields(sb, ", creationDate=", this.creationDate, ", state=");
        sb.append(this.state);
        sb.append(", failureReason=");
        sb.append(this.failureReason);
        sb.append(", pauseCause=");
        sb.append(this.pauseCause);
        sb.append(")");
        return sb.toString();
    }
}
