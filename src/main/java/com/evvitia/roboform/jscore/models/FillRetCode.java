/*
 * Lists fill result codes with int values 0 to 7. The companion lookup byId returns the first
 * constant whose intVal equals the id, or Undefined otherwise. The type does not implement
 * IntEnum, so IntEnumSerializer does not apply to it.
 */
package com.evvitia.roboform.jscore.models;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;


import kotlin.jvm.internal.DefaultConstructorMarker;

public enum FillRetCode {
    Undefined(0),

    TryAgain(1),

    NoFormsFound(2),

    BlockingPasscard(3),

    NoMatchingFields(4),

    NoDifferentFields(5),

    FieldNonEmpty(6),

    FieldFilled(7);

    private static final EnumEntries<FillRetCode> entries = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);
    private final int intVal;

    FillRetCode(int intVal) {
        this.intVal = intVal;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final int getIntVal() {
        return this.intVal;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final FillRetCode byId(int id) {
            // The cast is needed because getEntries is declared with the raw EnumEntries type.
            for (FillRetCode fillRetCode : (Iterable<FillRetCode>) FillRetCode.getEntries()) {
                if (fillRetCode.getIntVal() == id) {
                    return fillRetCode;
                }
            }
            // byId(7) gives FieldFilled, and byId(8) or byId(-1) gives Undefined, which cannot be
            // told apart from byId(0).
            return FillRetCode.Undefined;
        }
    }
}
