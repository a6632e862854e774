/*
 * A plain IOException subclass with a message; AppDownloadPublishRetryException extends it.
 */
package com.evvitia.roboform.web.download;

import java.io.IOException;

public class AppDownloadRetryException extends IOException {
    public AppDownloadRetryException(String message) {
        super(message);
    }
}
