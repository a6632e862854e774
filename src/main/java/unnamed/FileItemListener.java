/*
 * Callbacks for selecting a file item, refreshing, and toggling a loading state.
 */
package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

public interface FileItemListener {
    void onFileItemSelected(FileItem fileItem);

    void onRefresh();

    void setLoading(boolean loading);
}
