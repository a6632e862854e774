/*
 * Checked exception that holds only a caller-supplied message and adds no other state.
 */
package com.evvitia.roboform.services.fileimage.exception;

public final class ParseBackgroundColorException extends Exception {
    public ParseBackgroundColorException(String message) {
        super(message);
    }
}
