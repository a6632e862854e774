/*
 * Serializable account record holding a name and server-only, show-passwords and read-only flags;
 * @Keep keeps it intact under code shrinking.
 */
package com.evvitia.roboform.sharing.data;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class AccountInfo implements Serializable {
    public String mName = "";
    public boolean mServerOnly;
    public boolean mShowPasswords;
    public boolean mReadOnly;
}
