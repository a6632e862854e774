/*
 * Exception that describes one failure through a free-text message and two error codes stored as
 * enum ordinals, plus an optional payload and message provider. It counts as empty when the
 * message is empty and both codes are 0, which is NONE in both enums. getUserMessage looks for
 * text in three places in turn: the provider, then string resources, then the raw message.
 * getMessage falls back to a text built from the two type names. reset and markFailed move an
 * instance between the empty and failed states.
 */
package com.evvitia.lib_util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.Serializable;
import unnamed.StringResourceIds2;
import java.util.Locale;

public class SibErrorInfo extends Exception implements Serializable {

    public String errorMessage;
    /**
     * Stored as an ordinal and turned back into an enum by getRoboFormErrorType; 0 is NONE.
     */
    private int rfErrorType;
    private int sibErrorType;
    /**
     * Optional; when null, getUserMessage skips straight to resource strings.
     */
    private ErrorMessageProvider messageProvider;
    private Object payload;

    static {
        String errorMessageName = SibErrorInfo.class.getName() + ".ERROR_MESSAGE_NAME";
    }

    public enum RoboFormErrorType {
        NONE, WRONG_PASSWORD, PERMISSION_DENIED, BAD_REQUEST, BAD_DATA, INVALID_ARGUMENTS, INVALID_PATH, UNKNOWN_FUNCTION,
        FILE_VS_FOLDER_CONFLICT, NOT_IMPLEMENTED, NOT_LOGGED_IN, NEED_TO_CONFIRM_CHANGED, CANNOT_SYNC_ONE_FILE_WITH_MULTIFILE,
        OTP_SENT, NEED_TO_CONFIRM_RECEIVED_ITEMS, NOT_ALLOWED_BY_LICENSE; 
    }
    public enum SibErrorType {
        NONE, 
        PROXY_AUTH_BAD, AUTH_REJECT, AUTH_NEED_OTP, CONNECTIVITY, SOCKET_CLOSED,
        LOCAL_ERR, ACCESS_DENIED, LOCKED_FILE, SERVER_ERR, DISK_FULL,
        MEMORY_FULL, MUST_RETRY, USER_STOP, DISCONNECTED, TIME_OUT,
        NOT_IN_CACHE, NOT_FOUND, NOT_READY, END_OF_FILE,EXIST, NOT_EMPTY;
    }
    public SibErrorInfo() {
        init("", 0, 0);
    }

    public SibErrorInfo(ErrorMessageProvider messageProvider) {
        init("", 0, 0);
        this.messageProvider = messageProvider;
    }

    public SibErrorInfo(String errorMessage) {
        init(errorMessage, 0, 0);
    }

    public SibErrorInfo(String errorMessage, SibErrorType sibErrorType) {
        // Passing a null type throws NullPointerException from ordinal().
        init(errorMessage, 0, sibErrorType.ordinal());
    }

    public static SibErrorInfo createAuthRejectError() {
        SibErrorInfo errorInfo = new SibErrorInfo();
        // The message stays empty, so getMessage yields "Sib error: AUTH_REJECT".
        errorInfo.sibErrorType = SibErrorType.AUTH_REJECT.ordinal();
        return errorInfo;
    }

    public String getUserMessage(Context context) {
        // Example: with no provider and type CONNECTIVITY, the resource string is returned; with
        // type TIME_OUT, no resource matches, so errorMessage is returned.
        String message = getProviderMessage(context);
        if (TextUtils.isEmpty(message))
            message = getResourceMessage(context);
        if (TextUtils.isEmpty(message))
            message = errorMessage;
        return message;
    }

    private String getProviderMessage(Context context) {
        if (messageProvider == null)
            return "";
        else if (getRoboFormErrorType() != RoboFormErrorType.NONE)
            return messageProvider.getRoboFormErrorMessage(context, getRoboFormErrorType());
        else if (getSibErrorType() != SibErrorType.NONE)
            return messageProvider.getErrorMessage(context, getSibErrorType());
        else
            return "";
    }

    private String getResourceMessage(Context context) {
        Resources res = context.getResources();
        // Only PERMISSION_DENIED and CONNECTIVITY map to resource strings; every other type gives
        // "", which lets the caller fall back.
        switch (getRoboFormErrorType()) {
            case PERMISSION_DENIED:
                return res.getString(StringResourceIds2.error_permission_denied);
        }
        switch (getSibErrorType()) {
            case CONNECTIVITY:
                return res.getString(com.evvitia.roboform.R.string.error_connectivity);
        }

        return "";
    }

    private void init(String errorMessage, int rfErrorType, int sibErrorType) {
        this.errorMessage = errorMessage;
        this.rfErrorType = rfErrorType;
        this.sibErrorType = sibErrorType;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Object getPayload() {
        return payload;
    }

    public RoboFormErrorType getRoboFormErrorType() {
        SibErrorInfo.RoboFormErrorType[] types = SibErrorInfo.RoboFormErrorType.values();
        // A code that matches no ordinal, such as 99, is reported as NONE.
        for (SibErrorInfo.RoboFormErrorType type:types) {
            if (type.ordinal() == rfErrorType)
                return type;
        }
        return RoboFormErrorType.NONE;
    }

    public RuntimeException toRuntimeException() {
        // Only the message text is carried over; this exception is not attached as the cause.
        return new RuntimeException (getMessage());
    }

    @Override
    public String getMessage() {
        if (!TextUtils.isEmpty(errorMessage))
            return errorMessage;
        else {
            String errorMessage = "";
            // Example: with an empty message, RF type BAD_DATA and Sib type TIME_OUT, the result
            // is "RF error: BAD_DATA \nSib error: TIME_OUT". With both types NONE, the result is
            // "".
            if (getRoboFormErrorType() !=RoboFormErrorType.NONE )
                errorMessage += "RF error: " + getRoboFormErrorType().toString() + " \n";
            if (getSibErrorType() != SibErrorType.NONE)
                errorMessage += "Sib error: " + getSibErrorType().toString();
            return errorMessage;
        }
    }

    public SibErrorType getSibErrorType() {
        SibErrorInfo.SibErrorType[] types = SibErrorInfo.SibErrorType.values();
        for (SibErrorInfo.SibErrorType type:types) {
            if (type.ordinal() == sibErrorType)
                return type;
        }
        return SibErrorType.NONE;
    }

    public SibErrorInfo captureStackTrace() {
        // Replaces the trace with frames from this call site and returns this, so it can be
        // chained onto a constructor.
        setStackTrace(Thread.currentThread().getStackTrace());
        return this;
    }

    /** Marks a failure that carries no error of its own (a local error), so the info is no longer empty. */
    public void markFailed() {
        if (isEmpty()) {
            // Any existing message or type is left unchanged.
            sibErrorType = SibErrorType.LOCAL_ERR.ordinal();
        }
    }

    /** Clears the info back to "no error": no message, both types NONE, no payload. */
    public static void reset(SibErrorInfo info) {
        info.errorMessage = "";
        info.rfErrorType = 0;
        info.sibErrorType = 0;
        // The message provider is left in place.
        info.payload = null;
    }

    /**
     * No error was reported: same as isEmpty().
     */
    /** True when the user stopped the operation: there is no error to tell them about. */
    public boolean isHandled() {
        return getSibErrorType() == SibErrorType.USER_STOP;
    }

    public boolean isOk() {
        // Delegates to isEmpty, so a payload or provider does not make the info fail.
        return isEmpty();
    }

    public boolean isEmpty() {
        // Both a null and an empty message count as empty; the payload is ignored.
        return TextUtils.isEmpty(errorMessage) && sibErrorType == 0 && rfErrorType == 0;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    @Override
    public String toString() {
        // Prints the raw ordinals, not the enum names.
        return String.format(Locale.getDefault(), "Error: message = %s rf type = %d sib type = %d", errorMessage, rfErrorType, sibErrorType);
    }
}
