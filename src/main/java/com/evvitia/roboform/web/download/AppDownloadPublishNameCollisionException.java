/*
 * An IOException that carries only a message, for a publish name that clashes.
 */
package com.evvitia.roboform.web.download;

import java.io.IOException;

public final class AppDownloadPublishNameCollisionException extends IOException {
    public AppDownloadPublishNameCollisionException(String message) {
        super(message);
    }
}
