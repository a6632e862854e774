/*
 * Turns a SibErrorInfo into an RfApiNativeErrorResponse whose details carry the fixed kind
 * "error", a short error code picked from the error type, and the info's own message. The code is
 * chosen by switching directly on the type's ordinal, so the mapping depends on the declaration
 * order of SibErrorInfo.SibErrorType rather than on the constants' names.
 */
package com.evvitia.roboform.jscore.models;

import unnamed.ThrowHelpers2;

import com.evvitia.lib_util.SibErrorInfo;


/**
 * Holds only static members, so callers reach the method as
 * SibErrorKt.createRfApiNativeErrorResponse.
 */
public final class SibErrorKt {

    /**
     * Creates an {@link RfApiNativeErrorResponse} instance based on the provided SibErrorInfo.
     *
     * @param sibErrorInfo the SibErrorInfo containing error information.
     * @return an {@link RfApiNativeErrorResponse} instance containing error details.
     */
    public static final RfApiNativeErrorResponse createRfApiNativeErrorResponse(SibErrorInfo sibErrorInfo) {
        // Create an error message based on the error type in the SibErrorInfo
        String errMsg = "LocalErr";
        // sibErrorInfo and its getSibErrorType() result must both be non-null, or this line throws
        // NullPointerException. Because the switch uses ordinal() rather than the constants,
        // inserting, removing or reordering a SibErrorType constant silently changes which code
        // each type gets. This list and that enum must be edited together.
        switch (sibErrorInfo.getSibErrorType().ordinal()) {
            // Ordinals 0, 6, 22, 23 and 24 keep the initial "LocalErr". For example, a type with
            // ordinal 6 produces details of ("error", "LocalErr", message).
            case 0:
            case 6:
            case 22:
            case 23:
            case 24:
                break;
            // Each remaining ordinal from 1 to 21 picks its own code, and that string becomes the
            // second field of RfApiNativeErrorDetails. For example, ordinal 4 becomes
            // "Connectivity" and ordinal 15 becomes "TimeOut".
            case 1:
                errMsg = "ProxyAuthBad";
                break;
            case 2:
                errMsg = "AuthRejected";
                break;
            case 3:
                errMsg = "AuthNeedOTP";
                break;
            case 4:
                errMsg = "Connectivity";
                break;
            case 5:
                errMsg = "ConnectFinal";
                break;
            case 7:
                errMsg = "AccessDenied";
                break;
            case 8:
                errMsg = "LockedFile";
                break;
            case 9:
                errMsg = "ServerErr";
                break;
            case 10:
                errMsg = "DiskFull";
                break;
            case 11:
                errMsg = "MemoryFull";
                break;
            case 12:
                errMsg = "MustRetry";
                break;
            case 13:
                errMsg = "UserStop";
                break;
            case 14:
                errMsg = "Disconnected";
                break;
            case 15:
                errMsg = "TimeOut";
                break;
            case 16:
                errMsg = "NotInCache";
                break;
            case 17:
                errMsg = "NotFound";
                break;
            case 18:
                errMsg = "NotReady";
                break;
            case 19:
                errMsg = "EndOfFile";
                break;
            // This is the only code that contains an underscore, so callers comparing codes must
            // match it exactly.
            case 20:
                errMsg = "Already_Exists";
                break;
            case 21:
                errMsg = "NotEmpty";
                break;
            // Reached for any ordinal of 25 or more, which can only happen once SibErrorType has
            // more constants than this switch covers.
            default:
                ThrowHelpers2.throwNoBranchMatched();
                // No response is built on this path; if throwNoBranchMatched returns, the caller
                // receives null.
                return null;
        }

        // Return an RfApiNativeErrorResponse object containing the generated error message
        return new RfApiNativeErrorResponse(new RfApiNativeErrorDetails("error", errMsg, sibErrorInfo.getMessage()));
    }

    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            int[] mapping = new int[SibErrorInfo.SibErrorType.values().length];
            try {
                SibErrorInfo.SibErrorType type = SibErrorInfo.SibErrorType.NONE;
                mapping[1] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                SibErrorInfo.SibErrorType type = SibErrorInfo.SibErrorType.NONE;
                mapping[2] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                SibErrorInfo.SibErrorType type = SibErrorInfo.SibErrorType.NONE;
                mapping[3] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                SibErrorInfo.SibErrorType type = SibErrorInfo.SibErrorType.NONE;
                mapping[4] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                SibErrorInfo.SibErrorType type = SibErrorInfo.SibErrorType.NONE;
                mapping[5] = 5;
            } catch (NoSuchFieldError e) {}
            try {
                SibErrorInfo.SibErrorType type = SibErrorInfo.SibErrorType.NONE;
                mapping[6] = 6;
            } catch (NoSuchFieldError e) {}
            try {
                SibErrorInfo.SibErrorType type = SibErrorInfo.SibErrorType.NONE;
                mapping[7] = 7;
            } catch (NoSuchFieldError e) {}
            try {
                SibErrorInfo.SibErrorType type = SibErrorInfo.SibErrorType.NONE;
                mapping[8] = 8;
            } catch (NoSuchFieldError e) {}
            try {
                SibErrorInfo.SibErrorType type = SibErrorInfo.SibErrorType.NONE;
                mapping[9] = 9;
            } catch (NoSuchFieldError e) {}
            try {
                SibErrorInfo.SibErrorType type = SibErrorInfo.SibErrorType.NONE;
                mapping[10] = 10;
            } catch (NoSuchFieldError e) {}
            try {
                SibErrorInfo.SibErrorType type = SibErrorInfo.SibErrorType.NONE;
                mapping[11] = 11;
            } catch (NoSuchFieldError e) {}
            try {
                SibErrorInfo.SibErrorType type = SibErrorInfo.SibErrorType.NONE;
                mapping[12] = 12;
            } catch (NoSuchFieldError e) {}
            try {
                SibErrorInfo.SibErrorType type = SibErrorInfo.SibErrorType.NONE;
                mapping[13] = 13;
            } catch (NoSuchFieldError e) {}
            try {
                SibErrorInfo.SibErrorType type = SibErrorInfo.SibErrorType.NONE;
                mapping[14] = 14;
            } catch (NoSuchFieldError e) {}
            try {
                SibErrorInfo.SibErrorType type = SibErrorInfo.SibErrorType.NONE;
                mapping[15] = 15;
            } catch (NoSuchFieldError e) {}
            try {
                SibErrorInfo.SibErrorType type = SibErrorInfo.SibErrorType.NONE;
                mapping[16] = 16;
            } catch (NoSuchFieldError e) {}
            try {
                SibErrorInfo.SibErrorType type = SibErrorInfo.SibErrorType.NONE;
                mapping[17] = 17;
            } catch (NoSuchFieldError e) {}
            try {
                SibErrorInfo.SibErrorType type = SibErrorInfo.SibErrorType.NONE;
                mapping[18] = 18;
            } catch (NoSuchFieldError e) {}
            try {
                SibErrorInfo.SibErrorType type = SibErrorInfo.SibErrorType.NONE;
                mapping[19] = 19;
            } catch (NoSuchFieldError e) {}
            try {
                SibErrorInfo.SibErrorType type = SibErrorInfo.SibErrorType.NONE;
                mapping[20] = 20;
            } catch (NoSuchFieldError e) {}
            try {
                SibErrorInfo.SibErrorType type = SibErrorInfo.SibErrorType.NONE;
                mapping[21] = 21;
            } catch (NoSuchFieldError e) {}
            try {
                SibErrorInfo.SibErrorType type = SibErrorInfo.SibErrorType.NONE;
                mapping[22] = 22;
            } catch (NoSuchFieldError e) {}
            try {
                SibErrorInfo.SibErrorType type = SibErrorInfo.SibErrorType.NONE;
                mapping[23] = 23;
            } catch (NoSuchFieldError e) {}
            try {
                SibErrorInfo.SibErrorType type = SibErrorInfo.SibErrorType.NONE;
                mapping[24] = 24;
            } catch (NoSuchFieldError e) {}
            try {
                SibErrorInfo.SibErrorType type = SibErrorInfo.SibErrorType.NONE;
                mapping[0] = 25;
            } catch (NoSuchFieldError e) {}
            $EnumSwitchMapping$0 = mapping;
        }
    }
}
