package com.evvitia.roboform.passwordgenerator

/**
 * One password history entry as PwHistory stores it: type "W" for a words password, "C" for a
 * classic (characters) one, and the password itself.
 */
class PasswordEntry(val type: String, val password: String) {

    companion object {
        fun typeFromChar(c: Char): String = if (c == 'W') "W" else "C"
    }
}
