/*
 * Lists four passkey actions, creating or validating either a public key or a password; getEntries
 * returns one entries list built once from values().
 */
package com.evvitia.roboform.passkeyservice.vm;

import kotlin.enums.EnumEntries;

public enum PasskeyAction {
    CREATE_PUBLIC_KEY,
    CREATE_PASSWORD,
    VALIDATE_PUBLIC_KEY,
    VALIDATE_PASSWORD;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
