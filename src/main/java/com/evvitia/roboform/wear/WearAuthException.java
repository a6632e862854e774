/*
 * Checked exception that carries only a message, with no cause.
 */
package com.evvitia.roboform.wear;

public final class WearAuthException extends Exception {
    public WearAuthException(String message) {
        super(message);
    }
}
