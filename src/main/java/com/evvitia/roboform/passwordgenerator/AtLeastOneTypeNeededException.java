/*
 * Checked exception with one fixed message and no cause.
 */
package com.evvitia.roboform.passwordgenerator;

public final class AtLeastOneTypeNeededException extends Exception {
    public AtLeastOneTypeNeededException() {
        super("At least one type needed!!!");
    }
}
