package com.evvitia.lib_util.totp.googleauthmigration;

/**
 * Hash algorithm of an OTP entry in a Google Authenticator migration payload. The order is the
 * ordinal order TotpParameters.toUri, Holder and ValueHolder6 switch on (1 SHA1 ... 4 MD5, the
 * last one a value the reader did not recognise).
 */
public enum Algorithm {
    ALGORITHM_UNSPECIFIED,
    ALGORITHM_SHA1,
    ALGORITHM_SHA256,
    ALGORITHM_SHA512,
    ALGORITHM_MD5,
    UNRECOGNIZED
}
