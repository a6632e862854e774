package com.evvitia.roboform.breachmonitoring.api.models.enums;

import kotlin.enums.a;

import unnamed.i92;
import com.google.gson.annotations.SerializedName;

public enum BreachCategory {
    @SerializedName("critical")
    CRITICAL,
    @SerializedName("normal")
    NORMAL;

    /**
     * Built once from values(), in declaration order.
     */
    private static final i92 $ENTRIES = a.a(values());

    public static i92 getEntries() {
        return $ENTRIES;
    }
}
