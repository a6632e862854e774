package com.evvitia.lib_util.data;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntriesKt;

import unnamed.ExtendedList;

/**
 * Constant names are lower-case, so name() and valueOf use exactly these spellings.
 */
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

    private static final ExtendedList entries = EnumEntriesKt.enumEntries(values());

    public static ExtendedList getEntries() {
        return entries;
    }
}
