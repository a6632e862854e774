/*
 * Serializable record of one item in a sync confirmation, covering direction, action, object
 * names, flags, times, sizes and position. Equality and hashing are defined over its fields.
 */
package com.evvitia.roboform.rffs;

import unnamed.HashUtils2;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class SyncConfirmData implements Serializable {
    private static final long serialVersionUID = 3845765920153767599L;
    public int direction;
    public int action;
    public String actionString = "";
    public String objectName = "";
    public int pos;

    @Override
    public final boolean equals(Object o) {
        // Null or any other class gives false, because the runtime class must match exactly.
        if(o == null || !o.getClass().equals(SyncConfirmData.class))
            return false;

        SyncConfirmData rhs = (SyncConfirmData) o;

        // Seven fields decide equality: direction, action, both strings, excluded, conflict and
        // pos; the strings are compared null-safely.
        if(rhs.direction == direction
                && rhs.action == action
                && Intrinsics.areEqual(rhs.actionString, actionString)
                && Intrinsics.areEqual(rhs.objectName, objectName)
                && rhs.excluded == excluded
                && rhs.conflict == conflict
                && rhs.pos == pos)
            return true;
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from direction and action multiplied by 31, folds in the strings, flags, times
        // and sizes one by one through HashUtils2.combine, and adds pos at the end.
        return HashUtils2.combine(HashUtils2.combine(HashUtils2
                .combine(HashUtils2.combine(HashUtils2.combine(HashUtils2
                .combine(HashUtils2.combine(HashUtils2.combine(HashUtils2
                .combine(HashUtils2.combine(HashUtils2.combine((direction * 31 + action) * 31, 31, actionString), 31,
                objectName), 31, objectName2), 31, objectName3), 31, excluded), 31, syncDone), 31, conflict), localMils,
                31), remoteMils, 31), localSize, 31), remoteSize, 31) + pos;
    }

    private boolean excluded;
    private boolean syncDone;
    private boolean conflict;
    /**
     * Like the public strings, these start as empty strings rather than null.
     */
    private String objectName2 = "";
    private String objectName3 = "";

    /**
     * Only read by hashCode here; they stay 0 unless set by serialization.
     */
    private long localMils;
    private long remoteMils;
    private long localSize;
    private long remoteSize;
}
