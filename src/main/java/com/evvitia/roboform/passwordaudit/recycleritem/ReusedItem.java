/*
 * Row model for a list of reused passwords. The two-argument constructor builds a header that
 * holds a title and a password, and the item constructor builds an entry row whose title and
 * password stay null. toString prints both the title and the item, so a header shows a null item
 * and an entry shows a null title.
 */
package com.evvitia.roboform.passwordaudit.recycleritem;

import com.evvitia.roboform.passwordaudit.data.PasswordAuditItem;

public class ReusedItem {

    private PasswordAuditItem item;
    private String title;
    private boolean header;
    private String password;

    public ReusedItem(PasswordAuditItem item) {
        this.item = item;
        header = false;
    }

    public String getPassword() {
        return password;
    }

    public PasswordAuditItem getItem() {
        return item;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHeader() {
        return header;
    }

    @Override
    public String toString() {
        return "Reused item: "
                + "title: " + title
                + " audit: " + item;
    }

    public ReusedItem(String title, String password) {
        this.title = title;
        header = true;
        this.password = password;
    }
}
