/*
 * Checked exception that carries only a caller-supplied message and adds no other state.
 */
package com.evvitia.roboform.secure.storage.rsa;

public final class RsaKeyDataException extends Exception {
    public RsaKeyDataException(String message) {
        super(message);
    }
}
