/*
 * Identity groups, each with a display name, an ordering number and a list of well-known field
 * names that isFamousFieldName checks; getByName hands name lookup to GroupTypeLookup. The order
 * values run from 0 to 7, but DEFAULT_PASSWORD, CUSTOM and UNKNOWN all share 7, so a sort by order
 * leaves those three tied.
 */
package com.evvitia.lib_util.data;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.GroupTypeLookup;

@Keep
public enum GroupType implements Serializable {
    PERSON("Person", new String[]{"First Name", "Last Name", "Phone", "Email"}, 0),
    LOCATION("Location", new String[]{"Address Line 1", "City", "Zip Or PostCode"}, 1),
    CREDIT_CARD("Credit Card", new String[]{"Card Type", "Card Number", "Card PIN Number"}, 2),
    BANK_ACCOUNT("Bank Account", new String[]{"Bank Name", "Bank Account Name", "Bank Phone"}, 3),
    BUSINESS("Business", new String[]{"Company", "Web Site", "Toll Free Phone"}, 4),
    PASSPORT("Passport", new String[]{"Passport Type", "Passport Series", "Passport Number Only"}, 5),
    CAR("Car", new String[]{"Car Plate Number", "Car Make", "Vehicle Identification Number"}, 6),
    DEFAULT_PASSWORD("Default Password", new String[]{"User ID", "Password", "Password Question", "Password Answer"}, 7),
    /**
     * An empty list means isFamousFieldName is false for every name in CUSTOM and UNKNOWN.
     */
    CUSTOM("Custom", new String[0], 7),
    UNKNOWN("Unknown", new String[0], 7);

    public static final GroupTypeLookup Companion = new GroupTypeLookup();
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String groupName;
    private final int order;
    private final List<String> mFamousFieldNames;

    GroupType(String str, String[] strArr, int i) {
        this.groupName = str;
        this.order = i;
        // Arrays.copyOf copies the array before it is wrapped, so the list does not share the
        // array the constructor received.
        this.mFamousFieldNames = CollectionsKt.listOf((String[]) Arrays.copyOf(strArr, strArr.length));
    }

    public static final GroupType getByName(String str) {
        Companion.getClass();
        return GroupTypeLookup.fromGroupName(str);
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getGroupName() {
        return this.groupName;
    }

    public final int getOrder() {
        return this.order;
    }

    /**
     * Scans the list linearly with Intrinsics.areEqual and returns false when nothing matches.
     */
    public final boolean isFamousFieldName(String str) {
        Iterator<String> it = this.mFamousFieldNames.iterator();
        while (it.hasNext()) {
            // Matching is exact and case-sensitive, so "first name" is not a famous name of
            // PERSON. A null name matches nothing, since no entry is null.
            if (Intrinsics.areEqual(it.next(), str)) {
                return true;
            }
        }
        return false;
    }
}
