/*
 * Represents the two emergency access directions as constants with integer codes 0 and 1, and
 * resolves either a code or a constant name back to a constant. Both Companion lookups walk
 * ENTRIES in declaration order, stop at the first match and return Contacts when nothing matches,
 * so unknown input never raises an error.
 */
package com.evvitia.roboform.jscore.models;

import kotlin.text.StringsKt;

import kotlin.enums.EnumEntries;

import java.util.Iterator;

import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum StartPageEmergencyAccessDirection implements IntEnum<StartPageEmergencyAccessDirection> {
    Contacts(0),
    Testators(1);

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    /**
     * This is the number exposed through getCode. fromCode compares against this field, not
     * against ordinal(), though the two are currently equal.
     */
    private final int code;

    StartPageEmergencyAccessDirection(int code) {
        this.code = code;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    @Override
    public int getCode() {
        return this.code;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final StartPageEmergencyAccessDirection fromCode(int candidate) {
            Iterator it = StartPageEmergencyAccessDirection.getEntries().iterator();
            Object object;
            while (true) {
                if (!it.hasNext()) {
                    object = null;
                    break;
                }
                object = it.next();
                if (((StartPageEmergencyAccessDirection) object).getCode() == candidate) {
                    break;
                }
            }
            StartPageEmergencyAccessDirection startPageEmergencyAccessDirection = (StartPageEmergencyAccessDirection) object;
            // An unknown code such as 5 leaves the local variable null and returns Contacts. That
            // is the same result as code 0, so a caller cannot tell a bad code from a real
            // Contacts.
            return startPageEmergencyAccessDirection == null ? StartPageEmergencyAccessDirection.Contacts : startPageEmergencyAccessDirection;
        }

        /**
         * The candidate is compared with StringsKt.equals (ignoring case) against name(), the declared
         * identifier, not the code. Renaming a constant changes what this accepts. A name that
         * matches nothing yields Contacts.
         */
        public final StartPageEmergencyAccessDirection fromName(String candidate) {
            Iterator it = StartPageEmergencyAccessDirection.getEntries().iterator();
            Object object;
            while (true) {
                if (!it.hasNext()) {
                    object = null;
                    break;
                }
                object = it.next();
                // Kotlin's StringsKt.equals accepts a null candidate and returns false for it
                // because name() is never null, so null also falls through to Contacts. For
                // example, "TESTATORS" returns Testators.
                if (StringsKt.equals(((StartPageEmergencyAccessDirection) object).name(), candidate, true)) {
                    break;
                }
            }
            StartPageEmergencyAccessDirection startPageEmergencyAccessDirection = (StartPageEmergencyAccessDirection) object;
            return startPageEmergencyAccessDirection == null ? StartPageEmergencyAccessDirection.Contacts : startPageEmergencyAccessDirection;
        }
    }

}
