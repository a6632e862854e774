/*
 * Holds a non-null path and label plus the file name derived once from the path.
 */
package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper;

public final class FileItemPath {

    public final String label;
    public final String displayName;
    public final String path;

    public FileItemPath(String path, String label) {
        path.getClass();
        label.getClass();
        this.path = path;
        this.label = label;
        displayName = FileItemInfoHelper.getFileName(path);
    }
}
