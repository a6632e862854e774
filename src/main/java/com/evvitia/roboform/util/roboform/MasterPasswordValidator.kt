/*
 * Checks a candidate master password against a minimum length and a minimum count of non-digit
 * characters, both read from integer resources when the validator is built. validate returns
 * normally on acceptance and throws ValidationMasterPasswordException for every rejection, so
 * callers learn of failure only by catching it.
 */
package com.evvitia.roboform.util.roboform

import android.content.Context
import com.evvitia.roboform.R

class MasterPasswordValidator (context: Context) {

    class ValidationMasterPasswordException() : Exception("Password not valid!!!")

    private val minPasswordLength = context.resources.getInteger(R.integer.min_master_password_length)
    private val minCharCount = context.resources.getInteger(R.integer.min_master_password_char_count)

    private fun hasEnoughNonDigits(password: String): Boolean {
        var counter = 0
        /**
         * Stops as soon as the count reaches minCharCount, e.g. with a limit of 2, "1a2b" returns
         * true at 'b'.
         */
        for (index in 0..(password.length - 1)) {
            if (Character.isDigit(password.get(index)).not()) {
                counter++
            }
            if (counter == minCharCount) {
                return true
            }
        }
        return false
    }

    @Throws(ValidationMasterPasswordException::class)
    fun validate(password: String?) {
        if (password == null) {
            throw ValidationMasterPasswordException()
        }

        if (password.isEmpty()) {
            throw ValidationMasterPasswordException()
        }
        if (password.length < minPasswordLength) {
            throw ValidationMasterPasswordException()
        }
        // Reached only for non-empty passwords, so the loop in hasEnoughNonDigits always runs.
        if (hasEnoughNonDigits(password).not()) {
            throw ValidationMasterPasswordException()
        }
    }
}
