/*
 * Signals that a file name contains disallowed characters; describe returns the localized
 * invalid_characters string instead of the fixed English message.
 */
package com.evvitia.roboform.util.filename.exceptions;

import android.content.Context;

import com.evvitia.lib_util.R;

public class WrongSymbolsInFileNameException extends ValidateNameException {
    public WrongSymbolsInFileNameException() {
        super("Wrong symbols in file name!!!");
    }

    @Override
    public String describe(Context context) {
        return context.getResources().getString(R.string.invalid_characters);
    }
}
