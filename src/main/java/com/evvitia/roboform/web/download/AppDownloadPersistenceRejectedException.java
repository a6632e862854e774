/*
 * An IOException whose message is always the same fixed text and that carries no other data.
 */
package com.evvitia.roboform.web.download;

import java.io.IOException;

public final class AppDownloadPersistenceRejectedException extends IOException {
    public AppDownloadPersistenceRejectedException() {
        super("Download persistence is no longer active");
    }
}
