/*
 * Checked exception that carries only a message, with no cause and no extra fields.
 */
package com.evvitia.roboform.license.purchase;

public final class SibIgnoredException extends Exception {

    public SibIgnoredException(String msg) {
        super(msg);
    }
}
