/*
 * Checked exception that carries only a caller-supplied message and adds no other state.
 */
package com.evvitia.roboform.services.fileimage.exception;

public final class DownloadImageException extends Exception {
    public DownloadImageException(String message) {
        super(message);
    }
}
