/*
 * Row model for a list of fully duplicated entries. The title constructor builds a header row with
 * no item, and the item constructor builds an entry row with no title. The selected flag starts
 * false and changes only through setSelected.
 */
package com.evvitia.roboform.passwordaudit.recycleritem;

import com.evvitia.roboform.passwordaudit.data.PasswordAuditItem;

public class CompleteDuplicateItem {

    private PasswordAuditItem item;
    private String title;
    private boolean header;
    private boolean selected;

    public CompleteDuplicateItem(PasswordAuditItem item) {
        this.item = item;
        header = false;
    }

    public PasswordAuditItem getItem() {
        return item;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isHeader() {
        return header;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public CompleteDuplicateItem(String title) {
        this.title = title;
        header = true;
    }
}
