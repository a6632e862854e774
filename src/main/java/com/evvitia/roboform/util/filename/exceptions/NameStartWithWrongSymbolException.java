/*
 * Signals that a name begins with a disallowed symbol; describe returns the localized name_dot
 * string instead of the fixed English message.
 */
package com.evvitia.roboform.util.filename.exceptions;

import android.content.Context;

import com.evvitia.lib_util.R;

public class NameStartWithWrongSymbolException extends ValidateNameException {

    public NameStartWithWrongSymbolException() {
        super("Name start with wrong symbol!!!");
    }

    @Override
    public String describe(Context context) {
        return context.getResources().getString(R.string.name_dot);
    }
}
