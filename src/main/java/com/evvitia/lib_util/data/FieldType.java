/*
 * Kinds of form field; the constants are lower case with underscores, so name() yields strings
 * such as credit_card_type directly.
 */
package com.evvitia.lib_util.data;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


@Keep
public enum FieldType {
    text,
    numbers,
    date,
    password,
    person_title,
    person_sex,
    address_region,
    credit_card_type,
    bank_account_type,
    passport_type;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
