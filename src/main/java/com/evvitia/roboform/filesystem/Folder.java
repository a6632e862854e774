/*
 * Wraps a file store as a named folder: addFile builds a file item from its arguments and adds it
 * to the store, getItems reads items back by type, and toString lists the paths stored under each
 * type.
 */
package com.evvitia.roboform.filesystem;

import com.crashlytics.android.Crashlytics;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;

import java.util.List;

public class Folder {
    private FileSource source;
    private String name;
    private FileStore store;

    public boolean addFile(String path, String gotoUrl, String matchUrl, int type) {
        FileItem item = new FileItem();
        item.Path = path;
        item.GotoUrl = gotoUrl;
        item.MatchUrl = matchUrl;
        item.setType(type);
        return store.add(item);
    }

    public List getItems(FileType type) {
        return store.getFiles(type);
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("Folder[").append(name).append("]\n");
        for (FileType type : (List<FileType>) FileItem.ALL_TYPES) {
            // Availability is checked before each type; once the source is unavailable, the text
            // built so far is returned without the trailing blank lines.
            if (source.isAvailable()) {
                try {
                    out.append(describeType(type));
                } catch (NullPointerException e) {
                    // A null pointer while describing one type is logged and that type is skipped,
                    // so the remaining types still print.
                    Crashlytics.getInstance().core.logException(e);
                }
            }else {
                return out.toString();
            }
        }
        return out.append("\n\n").toString();
    }

    private String describeType(FileType type) {
        StringBuilder out = new StringBuilder(type.toString() + " :");
        List<FileItem> items = getItems(type);
        for (FileItem item : items) {
            out.append(item.Path).append(", ");
        }
        out.append("\n");
        return out.toString();
    }
}
