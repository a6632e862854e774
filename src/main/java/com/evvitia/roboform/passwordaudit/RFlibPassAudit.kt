/*
 * Bridges to the native rflib password-audit library, which the init block loads.
 * getPasswordAuditItems makes the native call on the IO dispatcher, checks the SibErrorInfo that
 * call fills, parses the returned JSON with Gson, then adds percentages, weak and compromised
 * counts and a safety level. A native error, a null parse or a thrown exception yields an empty
 * ERROR result.
 */
package com.evvitia.roboform.passwordaudit

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.passwordaudit.api.PasswordAuditState
import com.evvitia.roboform.passwordaudit.data.PasswordAuditSafetyLevel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.evvitia.lib_util.util.logs.RfLogger
import com.google.gson.Gson
import unnamed.NativeLibs

object RFlibPassAudit {

    private external fun GetPasswordAuditItems(info: SibErrorInfo): String

    suspend fun getPasswordAuditItems(): PasswordAuditItems = withContext(Dispatchers.IO) {
        val info = SibErrorInfo()
        val json = GetPasswordAuditItems(info)
        // Both error kinds must be NONE; either one set returns an ERROR result without parsing.
        val ok = info.roboFormErrorType == SibErrorInfo.RoboFormErrorType.NONE &&
            info.sibErrorType == SibErrorInfo.SibErrorType.NONE
        if (!ok) return@withContext PasswordAuditItems(state = PasswordAuditState.ERROR)

        val items: PasswordAuditItems? = try {
            // Gson returns null for null or empty input, which falls through to the ERROR result
            // below.
            Gson().fromJson(json, PasswordAuditItems::class.java)?.apply {
                percent = PasswordAuditCounts.getPercent(this)
                counter.weakCount = PasswordAuditCounts.getWeakItems(this).size
                counter.compromisedCount = PasswordAuditCounts.getCompromisedItems(this).size
            }
        } catch (t: Throwable) {
            RfLogger.logErrorDetail("RFlibPassAudit", t)
            null
        }

        return@withContext items?.apply {
            state = PasswordAuditState.READY
            // Map the average safety percentage onto a safety level
            averageSafetyLevel = when {
                // Thresholds are strict: 91 maps to EXCELLENT, 90 to GOOD, 30 to LOW, and 0 or
                // negative to NA.
                averageSafetyPercents > 90 -> PasswordAuditSafetyLevel.EXCELLENT
                averageSafetyPercents > 60 -> PasswordAuditSafetyLevel.GOOD
                averageSafetyPercents > 30 -> PasswordAuditSafetyLevel.AVERAGE
                averageSafetyPercents > 0 -> PasswordAuditSafetyLevel.LOW
                else -> PasswordAuditSafetyLevel.NA
            }
        } ?: PasswordAuditItems(state = PasswordAuditState.ERROR)
    }

    @JvmStatic
    external fun GetPasswordStrengthLevel(pass: String): Int

    @JvmStatic
    external fun GetSecurityWarningEnabledForDataItem(guid: String): Boolean

    @JvmStatic
    external fun ClearAllBreaches(breaches: Array<String>)

    // From the Java copy of this class (RFlibPassAudit.java), for the callers that use them.
    @JvmStatic
    external fun IsPasswordAuditContextReady(): Boolean

    @JvmStatic
    external fun GetAverageSafetyLevel(): Int

    @JvmStatic
    external fun GetAverageSafetyPercents(): Int

    /**
     * Runs once, on first access of the object, so the library is loaded before any external
     * function is called.
     */
    init {
        NativeLibs.loadLibrary("rflib")
    }
}
