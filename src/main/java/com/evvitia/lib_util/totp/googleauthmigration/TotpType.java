package com.evvitia.lib_util.totp.googleauthmigration;

/**
 * Kind of an OTP entry in a Google Authenticator migration payload: ordinal 1 is hotp, 2 totp
 * (TotpParameters.toUri); the last one a value the reader did not recognise.
 */
public enum TotpType {
    OTP_TYPE_UNSPECIFIED,
    OTP_TYPE_HOTP,
    OTP_TYPE_TOTP,
    UNRECOGNIZED
}
