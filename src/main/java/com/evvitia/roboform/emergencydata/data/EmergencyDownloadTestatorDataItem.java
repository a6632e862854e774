/*
 * Holds download state for one file item shown in a list. The downloaded flag only moves from
 * false to true, through markDownloaded, and the list state starts as READY.
 */
package com.evvitia.roboform.emergencydata.data;

import com.evvitia.lib_util.recyclerview.RecyclerViewItemState;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

import java.util.Arrays;

public final class EmergencyDownloadTestatorDataItem {
    private boolean downloaded;
    public FileItem fileItem;
    private String path = "";
    private String downloadedPath = "";
    public RecyclerViewItemState state = RecyclerViewItemState.READY;

    public final boolean isDownloaded() {
        return this.downloaded;
    }

    public final String getPath() {
        return this.path;
    }

    @Override
    public final String toString() {
        return String.format("Download testator data: \n downloaded: %s \n path: %s \n downloaded path: %s \n file item: %s \n", Arrays.copyOf(new Object[]{Boolean.valueOf(this.downloaded), this.path, this.downloadedPath, String.valueOf(this.fileItem)}, 4));
    }

    public final void markDownloaded() {
        this.downloaded = true;
    }

    /**
     * Accepts any object but casts it, so a non-FileItem argument throws ClassCastException; null
     * is stored as is.
     */
    public final void setFileItem(Object o) {
        this.fileItem = (FileItem) o;
    }
}
