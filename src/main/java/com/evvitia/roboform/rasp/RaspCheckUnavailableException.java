/*
 * Wraps a RASP check stage that could not run, together with its cause.
 */
package com.evvitia.roboform.rasp;

public final class RaspCheckUnavailableException extends Exception {
    public RaspCheckUnavailableException(String str, Throwable th) {
        super(str, th);
    }
}
