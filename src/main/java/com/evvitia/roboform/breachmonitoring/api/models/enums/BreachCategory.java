package com.evvitia.roboform.breachmonitoring.api.models.enums;

import kotlin.enums.a;

import kotlin.enums.EnumEntries;
import com.google.gson.annotations.SerializedName;

public enum BreachCategory {
    @SerializedName("critical")
    CRITICAL,
    @SerializedName("normal")
    NORMAL;

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntries $ENTRIES = a.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
