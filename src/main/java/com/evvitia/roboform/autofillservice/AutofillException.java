/*
 * Checked exception that carries only a message, with no cause or extra fields.
 */
package com.evvitia.roboform.autofillservice;

public final class AutofillException extends Exception {
    public AutofillException(String msg) {
        super(msg);
    }
}
