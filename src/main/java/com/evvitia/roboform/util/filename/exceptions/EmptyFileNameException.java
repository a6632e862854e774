/*
 * Signals an empty file name; describe returns localized error text from the context, or an empty
 * string when the context or string is null.
 */
package com.evvitia.roboform.util.filename.exceptions;

import android.content.Context;

import unnamed.StringResourceIds2;

public final class EmptyFileNameException extends ValidateNameException {
    public EmptyFileNameException() {
        super("Empty file name!!!");
    }

    @Override
    public final String describe(Context paramContext) {
        if (paramContext == null) {
            return "";
        }

        String str = paramContext.getString(StringResourceIds2.error_empty_file_name);
        return str != null ? str : "";
    }
}
