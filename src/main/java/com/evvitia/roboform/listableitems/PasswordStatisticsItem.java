/*
 * Holds a password, a value and a percent; the password starts empty, and percent has no getter.
 */
package com.evvitia.roboform.listableitems;

public final class PasswordStatisticsItem {
    private String password = "";
    private int percent;
    private int value;

    public final String getPassword() {
        return this.password;
    }

    public final int getValue() {
        return this.value;
    }
}
