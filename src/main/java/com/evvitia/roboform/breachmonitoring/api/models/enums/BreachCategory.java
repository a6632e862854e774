package com.evvitia.roboform.breachmonitoring.api.models.enums;

import kotlin.enums.a;

import unnamed.i92;
import unnamed.rh6;

public enum BreachCategory {
    @rh6("critical")
    CRITICAL,
    @rh6("normal")
    NORMAL;

    /**
     * Built once from values(), in declaration order.
     */
    private static final i92 $ENTRIES = a.a(values());

    public static i92 getEntries() {
        return $ENTRIES;
    }
}
