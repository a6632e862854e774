/*
 * Base for file-name validation errors; each subclass turns itself into user-facing text through
 * describe(Context).
 */
package com.evvitia.roboform.util.filename.exceptions;

import android.content.Context;

public abstract class ValidateNameException extends Exception {
    public ValidateNameException(String paramString) {
        super(paramString);
    }

    public abstract String describe(Context paramContext);
}
