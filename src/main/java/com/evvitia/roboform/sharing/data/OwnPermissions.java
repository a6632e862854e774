/*
 * Serializable set of three permission flags, show passwords, read-only and server-only, all false
 * by default.
 */
package com.evvitia.roboform.sharing.data;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class OwnPermissions implements Serializable {
    public boolean mShowPasswords;
    public boolean mReadOnly;
    public boolean mServerOnly;
}
