/*
 * An InterruptedIOException for a paused download. Its pause cause is always NETWORK, set by the
 * single constructor.
 */
package com.evvitia.roboform.web.download;

import java.io.InterruptedIOException;

final class AppDownloadPausedException extends InterruptedIOException {
    public final AppDownloadPauseCause pauseCause;

    public AppDownloadPausedException(String message) {
        super(message);
        this.pauseCause = AppDownloadPauseCause.NETWORK;
    }

    public final AppDownloadPauseCause getPauseCause() {
        return pauseCause;
    }
}
