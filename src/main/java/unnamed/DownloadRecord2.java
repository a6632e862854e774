/*
 * Immutable record of one download: its id, file name, MIME type, optional local URI and state.
 * There is no route field, so the route is reported as the APP_MANAGED constant. equals, hashCode
 * and toString cover the same fields in the same order, so records that compare equal also hash
 * equal.
 */
package unnamed;

import com.evvitia.roboform.web.download.AppDownloadState;
import com.evvitia.roboform.web.download.DownloadRoute;

public final class DownloadRecord2 {

    public final long downloadId;

    public final String fileName;

    public final String mimeType;

    public final String localUri;

    public final AppDownloadState state;

    /**
     * Calling getClass on mimeType and state throws NullPointerException when either is null,
     * which makes both required. fileName and localUri are not checked here.
     */
    public DownloadRecord2(long downloadId, String fileName, String mimeType, String localUri, AppDownloadState state) {
        DownloadRoute route = DownloadRoute.APP_MANAGED;
        mimeType.getClass();
        state.getClass();
        this.downloadId = downloadId;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.localUri = localUri;
        this.state = state;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof DownloadRecord2)) {
                return false;
            }
            DownloadRecord2 rfDownloadRecord = (DownloadRecord2) obj;
            if (this.downloadId != rfDownloadRecord.downloadId) {
                return false;
            }
            if (DownloadRoute.APP_MANAGED != DownloadRoute.APP_MANAGED) {
                return false;
            }
            if (!this.fileName.equals(rfDownloadRecord.fileName)) {
                return false;
            }
            // Intrinsics.areEqual accepts null on either side, so two records with a null localUri
            // still compare equal.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.mimeType, rfDownloadRecord.mimeType)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.localUri, rfDownloadRecord.localUri)) {
                return false;
            } else {
                // state is compared by reference, not with equals.
                return this.state == rfDownloadRecord.state;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // The fields are folded in a fixed order (id, route, fileName, mimeType, localUri, state),
        // multiplying by 31 between steps. A null localUri contributes 0, so it still hashes
        // consistently with equals.
        int hashCode = (Long.hashCode(this.downloadId) * 31);
        int combineHash = (HashUtils2.combine(HashUtils2.combine((DownloadRoute.APP_MANAGED.hashCode() + hashCode) * 31, 31, this.fileName), 31, this.mimeType));
        String uri = this.localUri;
        hashCode = ((uri != null ? uri.hashCode() : 0) + combineHash) * 31;
        return this.state.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("RfDownloadRecord(downloadId=");
        stringBuilder.append(this.downloadId);
        stringBuilder.append(", route=");
        stringBuilder.append(DownloadRoute.APP_MANAGED);
        HashUtils2.appendFields(stringBuilder, ", fileName=", this.fileName, ", mimeType=", this.mimeType);
        stringBuilder.append(", localUri=");
        stringBuilder.append(this.localUri);
        stringBuilder.append(", state=");
        stringBuilder.append(this.state);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
