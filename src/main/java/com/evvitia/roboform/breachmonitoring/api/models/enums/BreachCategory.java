/*
 * Breach severity as read through Gson, where the JSON strings "critical" and "normal" map to
 * CRITICAL and NORMAL by SerializedName.
 */
package com.evvitia.roboform.breachmonitoring.api.models.enums;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;
import com.google.gson.annotations.SerializedName;

public enum BreachCategory {
    @SerializedName("critical")
    CRITICAL,
    @SerializedName("normal")
    NORMAL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
