/*
 * An InterruptedIOException that carries only a message, used for a download still waiting for
 * consent.
 */
package com.evvitia.roboform.web.download;

import java.io.InterruptedIOException;

public final class AppDownloadConsentPendingException extends InterruptedIOException {
    public AppDownloadConsentPendingException(String message) {
        super(message);
    }
}
