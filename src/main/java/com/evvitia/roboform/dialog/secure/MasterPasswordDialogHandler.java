package com.evvitia.roboform.dialog.secure;

import com.evvitia.roboform.secure.LoginHolder;

/**
 * Handles the result of the master password check in {@link MasterPasswordSecureDialog}.
 */
public abstract class MasterPasswordDialogHandler {
    /**
     * Private and set only here, so isCancelable always returns false, and the master password
     * dialog is never cancelable through it.
     */
    private boolean isCancelable = false;

    public boolean isCancelable() {
        return isCancelable;
    }

    /**
     * Called when password is correct
     * @param passwordType type of the password that was entered
     */
    public abstract void onPasswordVerified(LoginHolder.PasswordType passwordType);
}
