/*
 * allowEmpty defaults to false, so a plain call rejects both null and empty values. A failure uses
 * the empty_url message instead of empty_field.
 */
package com.evvitia.roboform.util.validator

import android.content.Context
import com.evvitia.roboform.R

class UrlFieldValidator {
    fun validate(value: String?, context: Context, allowEmpty: Boolean = false): FieldValidatorResult {
        return if (value != null && (value.isNotEmpty() || allowEmpty)) {
            ValidationOKResult()
        } else {
            FieldEmptyResult(context.getString(R.string.empty_url))
        }
    }
}
