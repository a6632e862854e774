/*
 * Wraps one audit item for a weak-password list; getStrength reads the item's strength, so the
 * item must not be null.
 */
package com.evvitia.roboform.passwordaudit.recycleritem;

import com.evvitia.roboform.passwordaudit.data.PasswordAuditItem;

public class WeakItem {

    private PasswordAuditItem item;

    public WeakItem(PasswordAuditItem item) {
        this.item = item;
    }

    public PasswordAuditItem getItem() {
        return item;
    }

    public int getStrength() {
        return item.getStrength();
    }
}
