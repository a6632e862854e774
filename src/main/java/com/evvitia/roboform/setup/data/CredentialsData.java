/*
 * Holds a login and password pair; both start as empty strings and never become null, because each
 * setter calls getClass() on its argument and so throws NullPointerException for null.
 */
package com.evvitia.roboform.setup.data;

import java.io.Serializable;

public final class CredentialsData implements Serializable {
    private String login = "";
    private String password = "";

    public final void clear() {
        this.login = "";
        this.password = "";
    }

    public final String getLogin() {
        return this.login;
    }

    public final String getPassword() {
        return this.password;
    }

    /**
     * True only when both strings are empty; a login with no password does not count as empty.
     */
    public final boolean isEmpty() {
        return this.login.length() == 0 && this.password.length() == 0;
    }

    public final void setLogin(String str) {
        str.getClass();
        this.login = str;
    }

    public final void setPassword(String str) {
        str.getClass();
        this.password = str;
    }
}
