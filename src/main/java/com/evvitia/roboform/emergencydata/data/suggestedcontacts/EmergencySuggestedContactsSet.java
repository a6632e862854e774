/*
 * Groups suggested contacts by string key, keeping keys in insertion order. Adding under a new key
 * starts a one-item list, and later adds to that key append to it, duplicates included.
 */
package com.evvitia.roboform.emergencydata.data.suggestedcontacts;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import unnamed.EmergencySuggestedContactItem;

public final class EmergencySuggestedContactsSet implements Serializable {
    public final LinkedHashMap contactsByKey = new LinkedHashMap();

    public EmergencySuggestedContactsSet() {
        MapsKt.withDefault(this.contactsByKey, key -> new ArrayList());
    }

    public final void addContact(String key, EmergencySuggestedContactItem companyContactItem) {
        List list = (List) this.contactsByKey.get(key);
        if (list == null) {
            this.contactsByKey.put(key, CollectionsKt.mutableListOf(companyContactItem));
        } else {
            list.add(companyContactItem);
        }
    }

    /**
     * Returns a copy of the key's list, so later adds do not show in it, or null when nothing has
     * ever been added under that key.
     */
    public final List getContacts(String key) {
        List<EmergencySuggestedContactItem> list = (List) this.contactsByKey.get(key);
        if (list != null) {
            return kotlin.collections.CollectionsKt.toList((Iterable) list);
        }
        return null;
    }
}
