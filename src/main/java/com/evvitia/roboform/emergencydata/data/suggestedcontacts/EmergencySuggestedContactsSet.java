package com.evvitia.roboform.emergencydata.data.suggestedcontacts;

import kotlin.collections.CollectionsKt;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.b;

import unnamed.CompanyContactItem;
import unnamed.SwitchingFunction2;

public final class EmergencySuggestedContactsSet implements Serializable {
    /**
     * Each key maps to a list of contacts, with keys kept in insertion order.
     */
    public final LinkedHashMap contactsByKey = new LinkedHashMap();

    public EmergencySuggestedContactsSet() {
        b.j(this.contactsByKey, new SwitchingFunction2(2));
    }

    /**
     * The first contact for a key creates a mutable list. Later ones are appended, duplicates
     * included.
     */
    public final void addContact(String key, CompanyContactItem companyContactItem) {
        List list = (List) this.contactsByKey.get(key);
        if (list == null) {
            this.contactsByKey.put(key, CollectionsKt.mutableListOf(new CompanyContactItem[]{companyContactItem}));
        } else {
            list.add(companyContactItem);
        }
    }

    /**
     * Returns null for a key that has no contacts.
     */
    public final List getContacts(String key) {
        List<CompanyContactItem> list = (List) this.contactsByKey.get(key);
        if (list != null) {
            return kotlin.collections.CollectionsKt.toList((Iterable) list);
        }
        return null;
    }
}
