/*
 * Breach alert setting with a fixed integer level per constant, so it can be stored as an int and
 * read back through Companion.fromInt.
 */
package com.evvitia.roboform.breachmonitoring.api.models.enums;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum BreachNotificationLevel {
    DISABLED(0),
    ENABLED(1),
    ONLY_CRITICAL(2);

    public static final Companion Companion = new Companion(null);
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int level;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Compares against each constant's level, not its ordinal: fromInt(2) gives ONLY_CRITICAL,
         * while fromInt(3) or fromInt(-1) throws IllegalArgumentException naming the value.
         */
        public final BreachNotificationLevel fromInt(int i) {
            BreachNotificationLevel disabled = DISABLED;
            if (i == disabled.getLevel()) {
                return disabled;
            }
            BreachNotificationLevel enabled = ENABLED;
            if (i == enabled.getLevel()) {
                return enabled;
            }
            BreachNotificationLevel onlyCritical = ONLY_CRITICAL;
            if (i == onlyCritical.getLevel()) {
                return onlyCritical;
            }
            throw new IllegalArgumentException("Unknown level: " + i);
        }
    }

    BreachNotificationLevel(int level) {
        this.level = level;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getLevel() {
        return this.level;
    }
}
