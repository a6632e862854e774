/*
 * Row model for the matchings list that pairs a FileItem with a selection flag and caches its
 * display name and login.
 */
package com.evvitia.roboform.web.matchings;

import com.evvitia.roboform.App;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

public class MatchingDialogItem {

    private FileItem fileItem;
    private String title;
    private String login;
    private boolean selected;

    public MatchingDialogItem(FileItem fileItem, boolean selected) {
        this.fileItem = fileItem;
        this.selected = selected;

        // Title and login are read once here, so later changes to the FileItem do not show in this
        // item. A null fileItem throws at this line.
        this.title = fileItem.getDisplayName();
        this.login = fileItem.getLoginInfo(App.getContext()).login;
    }

    public FileItem getFileItem() {
        return fileItem;
    }

    public String getTitle() {
        return title;
    }

    public String getLogin() {
        return login;
    }

    public boolean isSelected() {
        return selected;
    }
}
