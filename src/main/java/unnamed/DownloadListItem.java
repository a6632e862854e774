/*
 * Pairs an AppDownload with an incomplete flag as a value object whose equals, hashCode and
 * toString use both fields.
 */
package unnamed;

import com.evvitia.roboform.web.download.AppDownloadState;

public final class DownloadListItem {
    public final AppDownload download;
    public final boolean isIncomplete;

    public DownloadListItem(AppDownload download, boolean isIncomplete) {
        // Rejects a null download with NullPointerException up front, since hashCode and
        // isIncompleteFailed dereference it.
        download.getClass();
        this.download = download;
        this.isIncomplete = isIncomplete;
    }

    public final boolean isIncompleteFailed() {
        // True only when the item is marked incomplete and its download is in the FAILED state.
        return this.isIncomplete && this.download.state == AppDownloadState.FAILED;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DownloadListItem)) return false;
        DownloadListItem other = (DownloadListItem) o;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.download, other.download) &&
                this.isIncomplete == other.isIncomplete;
    }

    @Override
    public final int hashCode() {
        int result = this.download.hashCode();
        // The result is 31 times the download hash plus Boolean.hashCode, which is 1231 for true
        // and 1237 for false, so items that differ only in the flag still hash differently.
        return Boolean.hashCode(this.isIncomplete) + (result * 31);
    }

    @Override
    public final String toString() {
        return "DownloadListItem(download=" + this.download + ", isIncomplete=" + this.isIncomplete + ")";
    }
}
