package com.evvitia.lib_util.totp.googleauthmigration;

/**
 * Code length of an OTP entry in a Google Authenticator migration payload: ordinal 1 is six digits,
 * 2 eight (TotpParameters.toUri, Holder); the last one a value the reader did not recognise.
 */
public enum DigitCount {
    DIGIT_COUNT_UNSPECIFIED,
    DIGIT_COUNT_SIX,
    DIGIT_COUNT_EIGHT,
    UNRECOGNIZED
}
