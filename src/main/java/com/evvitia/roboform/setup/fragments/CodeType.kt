package com.evvitia.roboform.setup.fragments

/**
 * How the second-factor code reaches the user. The numbers are those the OTP screen keeps in its
 * "one_time_pass_type_bundle" argument (1 e-mail, 2 SMS, 3 authenticator app).
 */
enum class CodeType(val value: Int) {
    NONE(0),
    EMAIL(1),
    SMS(2),
    TOTP(3);

    companion object {
        /** The type stored under value; NONE for a number no type has. */
        @JvmStatic
        fun fromValue(value: Int): CodeType = entries.firstOrNull { it.value == value } ?: NONE
    }
}
