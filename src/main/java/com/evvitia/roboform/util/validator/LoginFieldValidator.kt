/*
 * Null always fails, and an empty value passes only when allowEmpty is true. A failure returns
 * FieldEmptyResult with the empty_field message.
 */
package com.evvitia.roboform.util.validator

import android.content.Context
import com.evvitia.roboform.R

class LoginFieldValidator {

    fun validate(value: String?, context: Context, allowEmpty: Boolean): FieldValidatorResult {
        return if (value != null && (value.isNotEmpty() || allowEmpty)) {
            ValidationOKResult()
        } else {
            FieldEmptyResult(context.getString(R.string.empty_field))
        }
    }
}
