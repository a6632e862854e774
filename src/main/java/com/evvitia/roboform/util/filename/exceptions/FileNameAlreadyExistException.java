/*
 * Signals that a chosen file name is already taken; describe returns the localized "name is taken"
 * string instead of the fixed English message.
 */
package com.evvitia.roboform.util.filename.exceptions;

import android.content.Context;

import com.evvitia.lib_util.R;

public class FileNameAlreadyExistException extends ValidateNameException {
    public FileNameAlreadyExistException() {
        super("File name already exist!!!");
    }

    @Override
    public String describe(Context context) {
        return context.getResources().getString(R.string.name_is_taken);
    }
}
