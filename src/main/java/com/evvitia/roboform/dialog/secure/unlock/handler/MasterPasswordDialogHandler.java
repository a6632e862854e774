/*
 * Declares a base handler whose subclasses respond to the password type reported by a LoginHolder.
 */
package com.evvitia.roboform.dialog.secure.unlock.handler;

import com.evvitia.roboform.secure.LoginHolder;

public abstract class MasterPasswordDialogHandler {
    private boolean handled = false;

    public abstract void handlePasswordType(LoginHolder.PasswordType passwordType);
}
