/*
 * Logging contract covering native-call start and finish markers, tagged messages and exceptions.
 */
package com.evvitia.roboform.util

interface Logger {
    fun logNativeCalled()
    fun logNativeDone()

    fun log(tag: String, message: String)
    fun logException(tag: String, throwable: Throwable?)
}
