/*
 * A subclass of AppDownloadRetryException, so catching that type also catches this one.
 */
package com.evvitia.roboform.web.download;

public final class AppDownloadPublishRetryException extends AppDownloadRetryException {
    public AppDownloadPublishRetryException(String message) {
        super(message);
    }
}
