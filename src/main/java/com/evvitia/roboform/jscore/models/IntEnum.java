/*
 * Contract for enums that expose an integer code, which IntEnumSerializer writes in place of the
 * name.
 */
package com.evvitia.roboform.jscore.models;

public interface IntEnum<T> {
    int getCode();
}
