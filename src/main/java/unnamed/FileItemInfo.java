/*
 * Holds a FileItem together with its name and path, both read once at construction; a null item
 * fails at getClass().
 */
package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

public final class FileItemInfo {
    public final String name;
    public final FileItem fileItem;
    public final String path;

    public FileItemInfo(FileItem fileItem) {
        fileItem.getClass();
        this.fileItem = fileItem;
        this.name = fileItem.getName();
        this.path = fileItem.getPath();
    }
}
