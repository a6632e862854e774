/*
 * Runs one single-argument operation on obj, picked by the opcode fixed at construction. The
 * operations cover error logging, predicates, character and hex or length-prefixed string
 * formatting, reads from the app_downloads table, and state changes on AppDownloadEntity. Each
 * branch casts obj to the type it expects, so an argument of the wrong type throws
 * ClassCastException. The entity branches return copies rather than changing the input, and the
 * database branches close their prepared statement in finally.
 */
package unnamed

import android.content.SharedPreferences
import com.evvitia.roboform.web.WebHelper
import com.evvitia.roboform.web.download.AppDownloadEntity
import com.evvitia.roboform.web.download.AppDownloadState
import dev.tornelor.biometric.compat.BiometricType
import java.lang.reflect.Field
import java.util.Date
import org.json.JSONObject

class DownloadFunction(val opcode: Int) : ObjectFunction {
    /**
     * The owner argument is ignored, and the opcode is fixed at 25.
     */
    constructor(owner: dev.tornelor.biometric.compat.impl.c) : this(25)

    /**
     * Opcodes with no branch of their own, such as 1 or anything above 28, reach the else branch,
     * which casts obj to Field.
     */
    override fun invoke(obj: Any?): Any? = when (opcode) {
        0 -> Unit
        2 -> {
            val error = obj as Throwable
            val args = arrayOf<Any?>("AndroidContext")
            // The error is logged only while the flag is set, and Unit is returned either way.
            if (LogCatSettings.enabled) { CommonUtils.logCatError(args, 1, "LogCat", error) }
            Unit
        }
        3 -> {
            val error = obj as Throwable
            val args = arrayOf<Any?>("AndroidXPromptCancellation")
            if (BiometricLoggingSettings.enabled) { CommonUtils.logBiometricError(args, 1, "BiometricLogging", error) }
            Unit
        }
        // This is true for any value that is not a SpecialItem, null included.
        4 -> { obj !is SpecialItem }
        5 -> { WebHelper.resolve(obj as String) }
        6 -> {
            val connection = obj as DbConnection
            // All download ids are collected in cursor order, and finally releases the statement
            // even if stepping throws.
            val statement = connection.prepare("SELECT id FROM app_downloads")
            try {
                val result = mutableListOf<Long>()
                while (statement.step()) { result.add(statement.getLong(0)) }
                result
            } finally { statement.close() }
        }
        7 -> {
            val connection = obj as DbConnection
            // The query picks the single pending-consent download that is queued, downloading or
            // paused for a reason other than the user, and ORDER BY updatedAt with LIMIT 1 takes
            // the one updated longest ago.
            val statement = connection.prepare("SELECT * FROM app_downloads WHERE consentState = 'PENDING' AND state IN ('QUEUED', 'DOWNLOADING', 'PAUSED') AND NOT (state = 'PAUSED' AND pauseCause = 'USER') ORDER BY updatedAt LIMIT 1")
            try {
                // Columns are looked up by name, so the column order of SELECT * does not matter,
                // and a missing column throws instead of reading the wrong index.
                val _columnIndex = StatementUtils.columnIndexOrThrow(statement, "id")
                val _columnIndex_1 = StatementUtils.columnIndexOrThrow(statement, "sourceUrl")
                val _columnIndex_2 = StatementUtils.columnIndexOrThrow(statement, "fileName")
                val _columnIndex_3 = StatementUtils.columnIndexOrThrow(statement, "description")
                val _columnIndex_4 = StatementUtils.columnIndexOrThrow(statement, "mimeType")
                val _columnIndex_5 = StatementUtils.columnIndexOrThrow(statement, "route")
                val _columnIndex_6 = StatementUtils.columnIndexOrThrow(statement, "state")
                val _columnIndex_7 = StatementUtils.columnIndexOrThrow(statement, "pauseCause")
                val _columnIndex_8 = StatementUtils.columnIndexOrThrow(statement, "bytesDownloaded")
                val _columnIndex_9 = StatementUtils.columnIndexOrThrow(statement, "totalBytes")
                val _columnIndex_10 = StatementUtils.columnIndexOrThrow(statement, "localUri")
                val _columnIndex_11 = StatementUtils.columnIndexOrThrow(statement, "failureReason")
                val _columnIndex_12 = StatementUtils.columnIndexOrThrow(statement, "createdAt")
                val _columnIndex_13 = StatementUtils.columnIndexOrThrow(statement, "updatedAt")
                val _columnIndex_14 = StatementUtils.columnIndexOrThrow(statement, "profileName")
                val _columnIndex_15 = StatementUtils.columnIndexOrThrow(statement, "etag")
                val _columnIndex_16 = StatementUtils.columnIndexOrThrow(statement, "lastModified")
                val _columnIndex_17 = StatementUtils.columnIndexOrThrow(statement, "pageUrl")
                val _columnIndex_18 = StatementUtils.columnIndexOrThrow(statement, "pageOrigin")
                val _columnIndex_19 = StatementUtils.columnIndexOrThrow(statement, "tabId")
                val _columnIndex_20 = StatementUtils.columnIndexOrThrow(statement, "recordedAtElapsedMs")
                val _columnIndex_21 = StatementUtils.columnIndexOrThrow(statement, "requiresRuntimeContext")
                val _columnIndex_22 = StatementUtils.columnIndexOrThrow(statement, "networkPreference")
                val _columnIndex_23 = StatementUtils.columnIndexOrThrow(statement, "consentState")
                val _columnIndex_24 = StatementUtils.columnIndexOrThrow(statement, "segmentedMode")
                val _columnIndex_25 = StatementUtils.columnIndexOrThrow(statement, "segmentFallbackReason")
                // If no row matches, null is returned. Nullable columns are checked with isNull
                // first, and the three integer flag columns become true for any nonzero value.
                if (statement.step()) AppDownloadEntity(statement.getLong(_columnIndex), statement.getText(_columnIndex_1), statement.getText(_columnIndex_2), statement.getText(_columnIndex_3), statement.getText(_columnIndex_4), statement.getText(_columnIndex_5), statement.getText(_columnIndex_6), statement.getText(_columnIndex_7), statement.getLong(_columnIndex_8), statement.getLong(_columnIndex_9), if (statement.isNull(_columnIndex_10)) null else statement.getText(_columnIndex_10), if (statement.isNull(_columnIndex_11)) null else statement.getText(_columnIndex_11), statement.getLong(_columnIndex_12), statement.getLong(_columnIndex_13), if (statement.isNull(_columnIndex_14)) null else statement.getText(_columnIndex_14), if (statement.isNull(_columnIndex_15)) null else statement.getText(_columnIndex_15), if (statement.isNull(_columnIndex_16)) null else statement.getText(_columnIndex_16), if (statement.isNull(_columnIndex_17)) null else statement.getText(_columnIndex_17), if (statement.isNull(_columnIndex_18)) null else statement.getText(_columnIndex_18), statement.getLong(_columnIndex_19), statement.getLong(_columnIndex_20), statement.getLong(_columnIndex_21).toInt() != 0, statement.getText(_columnIndex_22), statement.getText(_columnIndex_23), statement.getLong(_columnIndex_24).toInt() != 0, if (statement.isNull(_columnIndex_25)) null else statement.getText(_columnIndex_25)) else null
            } finally { statement.close() }
        }
        8 -> {
            // Bidi controls, tabs, line breaks and other control characters become a space
            val charValue = obj as Char
            if ('\u202a' <= charValue && charValue < '\u202f' || '\u2066' <= charValue && charValue < '\u206a' || charValue == '\t' || charValue == '\r' || charValue == '\n' || (' ' > charValue || charValue >= '\u007f') && charValue < '\u00a0') ' ' else charValue
        }
        9 -> { (obj as Throwable).cause }
        10 -> { (obj as Throwable).javaClass.simpleName }
        11 -> { (obj as Long) > 0L }
        12 -> { (obj as Long) > 0L }
        13 -> { (obj as Long) > 0L }
        // Returns null when the key has no stored string.
        14 -> { (PrefsHolder.preferences.value as SharedPreferences).getString(obj as String, null) }
        // The mask stops sign extension: byte -1 becomes 255, which formats as "ff", where the
        // unmasked value would give "ffffffff".
        15 -> { "%02x".format((obj as Byte).toInt() and 0xff) }
        16 -> {
            val entity = obj as AppDownloadEntity
            val current = runCatching { AppDownloadState.valueOf(entity.state) }.getOrNull()
            // Only QUEUED or DOWNLOADING can be paused. A state string that is not an
            // AppDownloadState constant makes valueOf throw, runCatching turns that into null, and
            // the entity comes back unchanged.
            if (current == AppDownloadState.QUEUED || current == AppDownloadState.DOWNLOADING) entity.copy(state = "PAUSED", pauseCause = "USER", failureReason = "Paused by user", updatedAt = CommonUtils.nowMillis()) else entity
        }
        17 -> {
            val entity = obj as AppDownloadEntity
            val current = runCatching { AppDownloadState.valueOf(entity.state) }.getOrNull()
            // Retry applies only to FAILED. It clears failureReason and resets pauseCause to
            // "NONE" so the row can match the pending query again.
            if (current == AppDownloadState.FAILED) entity.copy(state = AppDownloadState.QUEUED.name, pauseCause = "NONE", failureReason = null, updatedAt = CommonUtils.nowMillis()) else entity
        }
        18 -> {
            val entity = obj as AppDownloadEntity
            // The raw state string is compared with the PAUSED name directly, so any pause cause,
            // including USER, is resumed.
            if (entity.state == AppDownloadState.PAUSED.name) entity.copy(state = AppDownloadState.QUEUED.name, pauseCause = "NONE", failureReason = null, updatedAt = CommonUtils.nowMillis()) else entity
        }
        // The copy resets progress and drops etag and lastModified, so resumable state is cleared
        // and a later download begins from zero.
        19 -> { (obj as AppDownloadEntity).copy(bytesDownloaded = 0L, totalBytes = 0L, updatedAt = Date().time, etag = null, lastModified = null, segmentedMode = false, segmentFallbackReason = null) }
        20 -> Unit
        // JSONObject.quote wraps the object's JSON text in quotes and escapes it, so the object
        // becomes one JSON string literal.
        21 -> { JSONObject.quote((obj as JSONObject).toString()) }
        22 -> Unit
        // The prefix counts UTF-16 chars, so "abc" becomes "3:abc".
        23 -> { "${(obj as String).length}:${obj as String}" }
        24 -> { (obj as BiometricType) == BiometricType.BIOMETRIC_ANY }
        25 -> { BiometricTypeResolver.resolve(obj as BiometricType, dev.tornelor.common.contextprovider.a.b()) != null }
        26 -> { dev.tornelor.common.misc.a.b(TaskRunnableRoles(4, obj as NoArgFunction)); Unit }
        27 -> {
            val engine = obj as dev.tornelor.biometric.compat.engine.internal.c
            val choices = PendingChoices()
            // The new PendingChoices is stored on the engine before it is returned, so the caller
            // and the engine hold the same instance.
            engine.q = choices
            choices
        }
        // This matches only fields of primitive int type, not boxed Integer fields.
        28 -> { (obj as Field).type == Int::class.javaPrimitiveType }
        else -> { (obj as Field).name.startsWith("biometriccompat_") }
    }
}
