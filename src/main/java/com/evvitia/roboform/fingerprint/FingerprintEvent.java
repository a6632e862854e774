/*
 * Holds one fingerprint event with a type of empty, message or error code. The constructor is
 * private, so events come only from the static of* factories. Each factory sets the type, plus the
 * message or error code that goes with it. Fields a factory does not set stay null or 0.
 */
package com.evvitia.roboform.fingerprint;

/**
 * Event, that send by mechanize device
 */
public class FingerprintEvent {
    private String message;
    private int errorCode;
    /**
     * getType returns one of these three values. Callers compare against them to tell which
     * payload is filled.
     */
    public static final int EMPTY_EVENT = 0;
    public static final int MESSAGE_EVENT = 1;
    public static final int ERROR_CODE_EVENT = 2;

    private int type;

    private FingerprintEvent(int type) {
        this.type = type;
    }

    public static FingerprintEvent ofMessage(String message) {
        FingerprintEvent instance = new FingerprintEvent(MESSAGE_EVENT);
        instance.setMessage(message);
        return instance;
    }

    private void setMessage(String message) {
        this.message = message;
    }

    public static FingerprintEvent ofEmpty() {
        return new FingerprintEvent(EMPTY_EVENT);
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public static FingerprintEvent ofErrorCode(int errorCode) {
        FingerprintEvent instance = new FingerprintEvent(ERROR_CODE_EVENT);
        instance.setErrorCode(errorCode);
        return instance;
    }

    public int getType() {
        return type;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
