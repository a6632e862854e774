/*
 * Checked exception that carries only a message and adds no fields.
 */
package com.evvitia.roboform.rf_access;

public final class RFAccessibilityHangsException extends Exception {
    public RFAccessibilityHangsException(String str) {
        super(str);
    }
}
