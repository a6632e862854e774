/*
 * Lists login action kinds, each tied to a fixed integer code 1 through 6 in declaration order and
 * read through getIntVal. getEntries returns a list built once from values() when the class loads.
 */
package com.evvitia.roboform;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum EnLoginActionType {
    enLoginActionType_Interactive(1),
    enLoginActionType_Sync(2),
    enLoginActionType_Stored(3),
    enLoginActionType_Bio(4),
    enLoginActionType_Pin(5),
    enLoginActionType_WinHello(6);

    private static final EnumEntries<EnLoginActionType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int intVal;

    EnLoginActionType(int type) {
        intVal = type;
    }

    public static EnumEntries<EnLoginActionType> getEntries() {
        return $ENTRIES;
    }

    public final int getIntVal() {
        return intVal;
    }
}
