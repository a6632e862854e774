/*
 * One file row of a testator's data in a recycler list: its path, whether and where it was
 * downloaded, its FileItem, and the row's state.
 */
package com.evvitia.roboform.emergency.data;

import com.evvitia.lib_util.recyclerview.RecyclerViewItemState;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

public class EmergencyDownloadTestatorDataItem {
    /**
     * A new row starts READY.
     */
    private RecyclerViewItemState state = RecyclerViewItemState.READY;

    public boolean downloaded;
    public String downloadedPath;
    public String path;
    public FileItem fileItem;

    public void setState(RecyclerViewItemState state) {
        this.state = state;
    }

    /**
     * Takes any object but casts it, so anything other than a FileItem throws ClassCastException.
     */
    public void setFileItem(Object fileItem) {
        this.fileItem = (FileItem) fileItem;
    }

    @Override
    public String toString() {
        // fileItem is dereferenced here, so it must be set before this is called.
        return String.format("Download testator data: \n downloaded: %s \n path: %s \n downloaded path: %s \n file item: %s \n",
                downloaded, path, downloadedPath, fileItem.toString());
    }

    public RecyclerViewItemState getState() {
        return state;
    }
}
