/*
 * Settings group identified by a mutable categoryId, with its items held in one ArrayList.
 */
package com.evvitia.roboform.settings.data;

import java.util.ArrayList;
import java.util.List;

public final class Category implements SettingsGroup {
    public int categoryId;
    public final ArrayList items = new ArrayList<>();
    /**
     * itemList is the same list object as items, not a copy, so anything added through either
     * field is what getItems returns.
     */
    public final ArrayList itemList = this.items;

    @Override // com.evvitia.roboform.settings.data.SettingsGroup
    public final int getId() {
        return this.categoryId;
    }

    @Override // com.evvitia.roboform.settings.data.SettingsGroup
    public final List getItems() {
        return this.itemList;
    }
}
