package com.evvitia.roboform.setup.fragments

import androidx.annotation.StringRes

import com.evvitia.roboform.R
import com.evvitia.roboform.ValidateCode

/**
 * How the second-factor code reaches the user. The numbers are those the OTP screen keeps in its
 * "one_time_pass_type_bundle" argument (1 e-mail, 2 SMS, 3 authenticator app).
 */
enum class CodeType(val value: Int) {
    NONE(0),
    EMAIL(1),
    SMS(2),
    TOTP(3);

    /** The OTP screen's explanation of where the code comes from (e-mail for NONE). */
    @get:StringRes
    val descriptionRes: Int
        get() = when (this) {
            SMS -> R.string.one_time_password_description_sms
            TOTP -> R.string.one_time_password_description_google_auth
            else -> R.string.one_time_password_description_email
        }

    /** The delivery asked of the server when a code is requested: "email", "sms", else "". */
    fun toRequestType(): String = when (this) {
        EMAIL -> "email"
        SMS -> "sms"
        else -> ""
    }

    companion object {
        /** The type stored under value; NONE for a number no type has. */
        @JvmStatic
        fun fromValue(value: Int): CodeType = entries.firstOrNull { it.value == value } ?: NONE

        /** The code the server's answer to a log-in asks for; NONE when it asks for none. */
        @JvmStatic
        fun fromValidateCode(code: ValidateCode?): CodeType = when (code) {
            ValidateCode.OTP_MAIL -> EMAIL
            ValidateCode.OTP_SMS -> SMS
            ValidateCode.OTP_GOOGLE_AUTH -> TOTP
            else -> NONE
        }
    }
}
