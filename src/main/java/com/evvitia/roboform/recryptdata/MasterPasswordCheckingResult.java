/*
 * Holds three flags from a master-password check and renders them as a labelled, multi-line text
 * block.
 */
package com.evvitia.roboform.recryptdata;

import java.util.Arrays;

public final class MasterPasswordCheckingResult {

    private boolean isMasterPassword;
    private boolean multiplePasswords;
    private boolean haveProtectedData;

    @Override
    public final String toString() {
        // The booleans are autoboxed, so each %s prints "true" or "false".
        String format = String.format("Master Password Checking Result: {\n is master password: %s\n multiple passwords: %s\n have protected data:%s\n}", Arrays.copyOf(new Object[]{isMasterPassword, multiplePasswords, haveProtectedData}, 3));
        return format;
    }

}
