/*
 * Single-method callback that receives one FileItem per call.
 */
package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

public interface FileItemCallback {
    void onFileItem(FileItem item);
}
