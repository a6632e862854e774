/*
 * Defines the kinds of identity groups, each pairing a display label with an ordered list of field
 * names passed as trailing constructor arguments. The companion LOOKUP maps a label string back to
 * its constant, and any label that matches no constant yields UNKNOWN rather than null or an
 * exception.
 */
package com.evvitia.roboform.rffs.identity.model

import android.text.TextUtils
import java.io.Serializable

enum class GroupType(val label: String, vararg names: String): Serializable{
    PERSON ("Person",
            "First Name",
            "Last Name",
            "Phone",
            "Email"),

    BUSINESS ("Business",
            "Company",
            "Web Site",
            "Toll Free Phone"),

    PASSPORT ("Passport",
            "Passport Type",
            "Passport Series",
            "Passport Number Only"),

    LOCATION ("Location",
            "Address Line 1",
            "City",
            "Zip Or PostCode"),

    CREDIT_CARD ("Credit Card",
            "Card Type",
            "Card Number",
            "Card PIN Number"),

    BANK_ACCOUNT ("Bank Account",
            "Bank Name",
            "Bank Account Name",
            "Bank Phone"),

    CAR ("Car",
            "Car Plate Number",
            "Car Make",
            "Vehicle Identification Number"),

    DEFAULT_PASSWORD ("Default Password",
            "User ID",
            "Password",
            "Password Question",
            "Password Answer"),

    CUSTOM ("Custom"),

    UNKNOWN ("Unknown");

    /**
     * The vararg is turned into a list once per constant, so CUSTOM and UNKNOWN, which pass no
     * names, hold an empty list.
     */
    private val fieldNames: List<String> = names.toList()

    companion object LOOKUP {
        // Matching is exact and case-sensitive, so "Car" gives CAR while "car" or a null label
        // gives UNKNOWN.
        fun fromLabel(label: String?) = values().firstOrNull { TextUtils.equals(label, it.label) } ?: UNKNOWN
    }
}
