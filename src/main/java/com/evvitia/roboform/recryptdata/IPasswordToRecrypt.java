/*
 * One password entry from RFlib's password statistics, applied with a Context.
 */
package com.evvitia.roboform.recryptdata;

import android.content.Context;

public interface IPasswordToRecrypt {
    String getPassword ();
    int getValue ();
    int getStatus ();
    void apply (final Context context);
}
