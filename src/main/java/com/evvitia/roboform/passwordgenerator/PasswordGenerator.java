/*
 * Holds password settings that are loaded from Preferences at construction and changed in memory
 * by the setters; they are stored again only when savePreferences runs. generate passes the
 * current settings to RFlib.GeneratePassword and pairs the result with its strength level. The
 * setters for the character kinds keep one rule: a kind can be switched off only while another
 * kind stays on or an enabled, non-empty exclusion string remains. If the rule would break, the
 * setter throws AtLeastOneTypeNeededException and leaves the field unchanged.
 */
package com.evvitia.roboform.passwordgenerator;

import android.content.Context;

import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import unnamed.PasswordStrengthEvaluator;
import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel;
import com.evvitia.roboform.preferences.Preferences;

/**
 * Password generator which generates passwords by RFlib library
 * generate a password you need create a password generator object
 * load settings for password
 * generate password
 */

public class PasswordGenerator {

    private Context context;

    /** HEX_DIGITS_ONLY: the password is made of hex digits only; 0: of the kinds switched on. */
    public static final int HEX_DIGITS_ONLY = 1;
    private int passwordType;
    private int minLength;
    private int maxLength;
    private int length;
    private int savedLength;

    private boolean uppercase;
    private boolean lowercase;
    private boolean digits;
    private boolean symbols;

    private boolean useExclusions;
    private boolean noAmbiguous;
    private String excludedChars;

    /**
     * Reads every setting at once, so a new instance reflects whatever was last stored.
     */
    public PasswordGenerator(Context context) {
        this.context = context;
        loadPreferences();
    }

    /**
     * Guard for setSymbols, and the pattern for the other kind guards: it is true when another
     * kind is on or when exclusions are enabled with at least one excluded character. With only
     * symbols on and exclusions off it is false, so setSymbols(false) throws.
     */
    private boolean canDisableSymbols() {
        return uppercase || digits || lowercase || (useExclusions && !excludedChars.isEmpty());
    }

    private boolean canDisableDigits() {
        return uppercase || lowercase || symbols || (useExclusions && !excludedChars.isEmpty());
    }

    /**
     * Used by setUseExclusions and setExcludedChars, which allow turning exclusions off or
     * clearing them only while one of the four kinds is still on.
     */
    private boolean hasAnyCharset() {
        return uppercase || digits || symbols || lowercase;
    }

    private boolean canDisableLowercase() {
        return uppercase || digits || symbols || (useExclusions && !excludedChars.isEmpty());
    }

    /**
     * The length bounds come from app resources and are never stored; every other setting comes
     * from Preferences.
     */
    private void loadPreferences() {
        minLength = context.getResources().getInteger(R.integer.min_generate_password_length);
        maxLength = context.getResources().getInteger(R.integer.max_generate_password_length);
        length = Preferences.getPasswordLength(context);
        savedLength = length;
        passwordType = Preferences.getPasswordType(context);
        uppercase = Preferences.isPasswordUppercase(context);
        digits = Preferences.isPasswordDigits(context);
        lowercase = Preferences.isPasswordLowercase(context);
        symbols = Preferences.isPasswordSymbols(context);
        useExclusions = Preferences.isPasswordUseExclusions(context);
        noAmbiguous = Preferences.isPasswordNoAmbiguous(context);
        excludedChars = Preferences.getPasswordExcludedChars(context);
    }

    public GeneratedPassword generate() {
        // The exclusion string is passed only while exclusions are enabled, so switching them off
        // keeps the string without letting it affect the output.
        String excludedCharsString = useExclusions ? excludedChars : "";
        String password = RFlib.GeneratePassword (length, passwordType,
                uppercase, lowercase,
                digits, symbols,
                excludedCharsString, noAmbiguous);
        PasswordStrengthLevel level = PasswordStrengthEvaluator.getPasswordStrength(password);
        return new GeneratedPassword(password, level);
    }

    /**
     * Switching a kind on is always allowed; switching it off is refused when its guard is false.
     * setDigits and setLowercase follow the same pattern with their own guards.
     */
    public void setSymbols(boolean symbols) throws AtLeastOneTypeNeededException {
        if(!canDisableSymbols() && !symbols)
            throw new AtLeastOneTypeNeededException();

        this.symbols = symbols;
    }

    public void setDigits(boolean digits) throws AtLeastOneTypeNeededException {
        if(!canDisableDigits() && !digits)
            throw new AtLeastOneTypeNeededException();

        this.digits = digits;
    }

    public boolean isDigits() {
        return digits;
    }

    public void setLowercase(boolean lowercase) throws AtLeastOneTypeNeededException {
        if(!canDisableLowercase() && !lowercase)
            throw new AtLeastOneTypeNeededException();

        this.lowercase = lowercase;
    }

    public boolean isLowercase() {
        return lowercase;
    }

    public int getPasswordType() {
        return passwordType;
    }

    public void setPasswordType(int passwordType) {
        this.passwordType = passwordType;
    }

    public int getLength() {
        return length;
    }

    public String getExcludedChars() {
        return excludedChars;
    }

    public boolean isUppercase() {
        return uppercase;
    }

    /**
     * Persists the in-memory settings; a generator built before this runs does not see setter
     * changes.
     */
    public void savePreferences() {
        Preferences.setPasswordLength(context, length);
        Preferences.setPasswordType(context, passwordType);
        Preferences.setPasswordUppercase(context, uppercase);
        Preferences.setPasswordDigits(context, digits);
        Preferences.setPasswordLowercase(context, lowercase);
        Preferences.setPasswordSymbols(context, symbols);
        Preferences.setPasswordUseExclusions(context, useExclusions);
        Preferences.setPasswordNoAmbiguous(context, noAmbiguous);
        Preferences.setPasswordExcludedChars(context, excludedChars);
    }

    /**
     * Resets the stored values and then reloads them, so storage and this object both hold the
     * defaults afterwards. The excluded-character string is not reset, so the stored one is
     * reloaded unchanged.
     */
    public void resetToDefaults() {
        Preferences.resetPasswordLength(context);
        Preferences.resetPasswordType(context);
        Preferences.resetPasswordUppercase(context);
        Preferences.resetPasswordDigits(context);
        Preferences.resetPasswordLowercase(context);
        Preferences.resetPasswordSymbols(context);
        Preferences.resetPasswordUseExclusions(context);
        Preferences.resetPasswordNoAmbiguous(context);

        loadPreferences();
    }

    /**
     * Turning exclusions off is refused when no kind is on, because the kind guards count an
     * enabled, non-empty exclusion string as grounds for switching off the last kind.
     */
    public void setUseExclusions(boolean useExclusions) throws AtLeastOneTypeNeededException {
        if(!hasAnyCharset() && !useExclusions)
            throw new AtLeastOneTypeNeededException();

        this.useExclusions = useExclusions;
    }

    /**
     * The same guard as the other kinds, written inline: it needs one of the other kinds on, or an
     * enabled, non-empty exclusion string.
     */
    public void setUppercase(boolean uppercase) throws AtLeastOneTypeNeededException {
        if(!(lowercase || digits || symbols || (useExclusions && !excludedChars.isEmpty())) && !uppercase)
            throw new AtLeastOneTypeNeededException();

        this.uppercase = uppercase;
    }

    /**
     * Both bounds are inclusive: the minimum itself is accepted, one below it throws, and the
     * length stays unchanged on failure.
     */
    public void setLength(int length) throws IllegalStateException {
        if(length < minLength || length > maxLength)
            throw new IllegalStateException ("You can not set password length " + length);

        this.length = length;
    }

    public boolean isNoAmbiguous() {
        return noAmbiguous;
    }

    public boolean isSymbols() {
        return symbols;
    }

    public boolean isUseExclusions() {
        return useExclusions;
    }

    /**
     * Clearing the string is refused when no kind is on; a non-empty string is always accepted,
     * whether or not exclusions are enabled.
     */
    public void setExcludedChars(String excludedChars)
            throws AtLeastOneTypeNeededException {
        if(!hasAnyCharset() && excludedChars.isEmpty())
            throw new AtLeastOneTypeNeededException();

        this.excludedChars = excludedChars;
    }

    public void setNoAmbiguous(boolean noAmbiguous) {
        this.noAmbiguous = noAmbiguous;
    }
}
