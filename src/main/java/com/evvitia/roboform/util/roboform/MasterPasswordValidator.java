/*
 * Checks a master password against two limits read from integer resources: a minimum length and a
 * minimum count of non-digit characters. validatePassword returns normally when every check
 * passes. It throws the same exception for null, empty, too-short or mostly-digit input, so a
 * caller cannot tell which rule failed.
 */
package com.evvitia.roboform.util.roboform;

import android.content.Context;

import com.evvitia.roboform.R;

public final class MasterPasswordValidator {
    public final int minLength;
    public final int minNonDigitChars;

    public MasterPasswordValidator(Context context) {
        this.minLength = context.getResources().getInteger(R.integer.min_master_password_length);
        this.minNonDigitChars = context.getResources().getInteger(R.integer.min_master_password_char_count);
    }

    public final void validatePassword(String masterPassword) throws ValidationMasterPasswordException {
        if (masterPassword == null) {
            throw new ValidationMasterPasswordException();
        }
        if (masterPassword.length() == 0) {
            throw new ValidationMasterPasswordException();
        }
        if (masterPassword.length() < this.minLength) {
            throw new ValidationMasterPasswordException();
        }
        if (!hasEnoughNonDigitChars(masterPassword)) {
            throw new ValidationMasterPasswordException();
        }
    }

    /**
     * Counts non-digit characters and returns true as soon as the count reaches the minimum; with
     * a minimum of 2, "12ab" returns at 'b'. The argument must not be null.
     */
    public final boolean hasEnoughNonDigitChars(String masterPassword) {
        int count = 0;
        for (int index = 0, size = masterPassword.length(); index < size; index++) {
            char ch = masterPassword.charAt(index);
            if (!Character.isDigit(ch)) {
                count++;
            }
            if (count == this.minNonDigitChars) {
                return true;
            }
        }
        return false;
    }

    public static final class ValidationMasterPasswordException extends Exception {
        public ValidationMasterPasswordException() {
            super("Password not valid!!!");
        }
    }
}
