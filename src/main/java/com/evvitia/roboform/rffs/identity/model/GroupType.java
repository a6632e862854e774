/*
 * Defines the kinds of identity group, each with a display label and an ordered list of field
 * labels. fromDisplayName maps a label back to its constant by exact, case-sensitive match.
 */
package com.evvitia.roboform.rffs.identity.model;

import android.text.TextUtils;

import java.io.Serializable;

public enum GroupType implements Serializable {

    PERSON("Person", "First Name", "Last Name", "Phone", "Email"),
    BUSINESS("Business","Company", "Web Site", "Toll Free Phone"),
    PASSPORT("Passport", "Passport Type", "Passport Series", "Passport Number Only"),
    LOCATION("Location","Address Line 1", "City", "Zip Or PostCode"),
    CREDIT_CARD("Credit Card", "Card Type", "Card Number", "Card PIN Number"),
    BANK_ACCOUNT("Bank Account", "Bank Name", "Bank Account Name", "Bank Phone"),
    CAR("Car", "Car Plate Number", "Car Make", "Vehicle Identification Number"),
    DEFAULT_PASSWORD("Default Password", "User ID", "Password", "Password Question", "Password Answer"),
    /**
     * CUSTOM and UNKNOWN pass no field names, so the varargs leave their fieldNames as an empty
     * array, not null.
     */
    CUSTOM("Custom"), UNKNOWN("Unknown"),;


    private String displayName;

    private String[] fieldNames;

    GroupType(String displayName, String... fieldNames) {
        this.displayName = displayName;
        this.fieldNames = fieldNames;
    }

    public String getDisplayName() {
        return displayName;
    }

    public static GroupType fromDisplayName(String displayName) {
        for (GroupType groupType : GroupType.values()) {
            // TextUtils.equals accepts null on either side, and no constant has a null label, so a
            // null argument matches nothing.
            if (TextUtils.equals(displayName, groupType.getDisplayName())) {
                return groupType;
            }
        }
        // Unmatched input falls back to UNKNOWN instead of null; for example "person" in lowercase
        // yields UNKNOWN, not PERSON.
        return UNKNOWN;
    }
}
