/*
 * Declares file library operations: listing file items under a path, optionally recursive and
 * filtered by extensions, reading three named lists as strings, and moving a file. Each method
 * also receives a SibErrorInfo alongside its inputs.
 */
package com.evvitia.roboform;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

import java.util.List;

public interface RFLibInterface {
    boolean GetFileItems(List<FileItem> fileItems, String szPath, boolean recursive, String[] szExt, SibErrorInfo error);

    String getUserFavoritesList(SibErrorInfo error);

    String getRecentlyUsedList(SibErrorInfo error);

    String getPopularList(SibErrorInfo error);

    int moveFile(boolean overwrite, String srcLinkPath, String destLinkPath, SibErrorInfo error);
}
