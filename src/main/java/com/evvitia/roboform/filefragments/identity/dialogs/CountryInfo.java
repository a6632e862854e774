/*
 * Pairs a country code with its name, fixed at construction because only getters expose the two
 * fields.
 */
package com.evvitia.roboform.filefragments.identity.dialogs;

public class CountryInfo {

    private String code;
    private String name;

    public CountryInfo(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
