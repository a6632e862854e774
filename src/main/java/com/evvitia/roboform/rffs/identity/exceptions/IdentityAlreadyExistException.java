/*
 * Checked exception whose only content is the message passed to Exception.
 */
package com.evvitia.roboform.rffs.identity.exceptions;

public final class IdentityAlreadyExistException extends Exception {
    public IdentityAlreadyExistException(String str) {
        super(str);
    }
}
