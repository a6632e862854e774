/*
 * Checks whether a whole string matches the Android platform email address pattern, returning
 * false when any part of it falls outside that pattern.
 */
package com.evvitia.roboform.autofill.tools;

import android.util.Patterns;

public final class EmailValidator {

    public static final int $stable = 0;
    public static final EmailValidator INSTANCE = new EmailValidator();

    private EmailValidator() {
    }

    public final boolean isValid(String email) {
                if (Patterns.EMAIL_ADDRESS.matcher(email).matches() == false) {
                    return false;
                }
                return true;
    }
}
