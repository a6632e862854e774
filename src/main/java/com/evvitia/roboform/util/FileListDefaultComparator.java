/*
 * Orders file items for a list: up-folder entries come first, then items are grouped by their
 * type's sort order, and items of the same type are ordered by name, ignoring case.
 */
package com.evvitia.roboform.util;

import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;

import java.util.Comparator;

public class FileListDefaultComparator implements Comparator<FileItem> {

    @Override
    public int compare(FileItem a, FileItem b) {
        // UpFolder is first always, independent of sorting.
        if (a.getType() == FileType.UPFOLDER) {
            return -1;
        } else if (b.getType() == FileType.UPFOLDER) {
            return 1;
        }

        // Other files sorted by local sort index.
        if (a.getType() != b.getType()) {
            return a.getType().getSortOrder() < b.getType().getSortOrder() ? -1 : 1;
        } else {
            // Same type: for example, "apple" sorts before "Banana".
            return a.getRelativeName().compareToIgnoreCase(b.getRelativeName());
        }
    }
}
