/*
 * An exception that carries a short error code, a readable message and the original cause. The
 * message and cause are also passed to Exception, so getMessage and getCause return the same
 * values as getFriendly and getCauseEx.
 */
package com.evvitia.roboform.jsruntime.androidxjs;

public final class EngineError extends Exception {
    public static final int $stable = 8;
    private final Throwable causeEx;
    private final String code;
    private final String friendly;

    public EngineError(String code, String friendly, Throwable causeEx) {
        super(friendly, causeEx);
        this.code = code;
        this.friendly = friendly;
        this.causeEx = causeEx;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getFriendly() {
        return this.friendly;
    }

    public final Throwable getCauseEx() {
        return this.causeEx;
    }
}
