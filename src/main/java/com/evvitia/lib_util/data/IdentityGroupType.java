/*
 * Standard identity groups keyed by display text. Most texts equal GroupType group names, while
 * Summary and App Upload appear only here; fromValue maps text back to a constant.
 */
package com.evvitia.lib_util.data;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import unnamed.IdentityGroupTypeLookup;

@Keep
public enum IdentityGroupType {
    RF_STD_GROUP_SUMMARY("Summary"),
    RF_STD_GROUP_PERSON("Person"),
    RF_STD_GROUP_PASSPORT("Passport"),
    RF_STD_GROUP_BUSINESS("Business"),
    RF_STD_GROUP_LOCATION("Location"),
    RF_STD_GROUP_CREDIT_CARD("Credit Card"),
    RF_STD_GROUP_BANK_ACCOUNT("Bank Account"),
    RF_STD_GROUP_DEFAULT_PASSWORD("Default Password"),
    RF_STD_GROUP_CAR("Car"),
    RF_STD_GROUP_APP_UPLOAD("App Upload"),
    RF_STD_GROUP_CUSTOM("Custom");

    public static final IdentityGroupTypeLookup Companion = new IdentityGroupTypeLookup();
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String value;

    IdentityGroupType(String str) {
        this.value = str;
    }

    @SerializedName("fromValue")
    public static final IdentityGroupType fromValue(String str) {
        Companion.getClass();
        // Linear scan of the entries in declaration order, with an exact, case-sensitive
        // comparison.
        for (IdentityGroupType identityGroupType : (Iterable<IdentityGroupType>) getEntries()) {
            if (Intrinsics.areEqual(identityGroupType.getValue(), str)) {
                return identityGroupType;
            }
        }
        // Unknown text, null, or different casing such as "person" all fall back to the summary
        // group instead of failing.
        return RF_STD_GROUP_SUMMARY;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}
