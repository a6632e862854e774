package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * The screen that FileItemAdapter hands to its rows (stickyHeader): a row's info button passes the
 * row's file to it.
 */
public interface HeaderLookup {
    void onItemClick(FileItem fileItem);
}
