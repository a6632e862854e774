/*
 * Names the kinds of breached data, which parsing picks by constant position from m_type: 0 is
 * None, 14 is AccountPassword and anything higher gives null. Inserting or reordering constants
 * changes how stored codes decode.
 */
package com.evvitia.roboform.jscore.models.dataBreach;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum UserDataBreachType {
    None,
    Password,
    PasswordHints,
    HistoricalPassword,
    Email,
    WebSite,
    Credentials,
    SSN,
    CreditCard,
    CreditCardCVV,
    BankAccount,
    AuthToken,
    Pin,
    SecurityQuestion,
    AccountPassword;
    private static final EnumEntries<UserDataBreachType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<UserDataBreachType> getEntries() {
        return ENTRIES;
    }
}
