/*
 * Strips accents from text and wraps Wear Data Layer calls in a bounded retry. Both public senders
 * pass their call to retryWearOperation, which awaits the returned Task, logs each failure, pauses
 * and tries again, and rethrows the last error. Cancellation of the caller's coroutine or of the
 * given scope stops the loop before the next attempt.
 */
package com.evvitia.lib_util.wearcommon

import com.google.android.gms.wearable.PutDataRequest
import java.text.Normalizer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.tasks.await
import unnamed.AppLogger
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.MessageClient

/**
 * Ligatures are replaced first because NFD does not split them into a base letter plus a mark, so
 * "Straße" becomes "Strasse".
 */
public fun removeDiacritics(s: String): String {
    var normalized = s
        .replace("ß", "ss")
        .replace("ẞ", "ss")
        .replace("œ", "oe")
        .replace("æ", "ae")
    // NFD splits an accented letter into its base and a combining mark, so "é" becomes "e" plus
    // U+0301, and the regex below drops the mark.
    normalized = Normalizer.normalize(normalized, Normalizer.Form.NFD)
    return normalized.replace("[\\p{InCombiningDiacriticalMarks}]".toRegex(), "")
}

private const val WEAR_OPERATION_MAX_ATTEMPTS = 10
private const val WEAR_OPERATION_RETRY_DELAY_MS = 1000L

// Повторяет операцию Data Layer с паузой между попытками; после последней неудачи пробрасывает ошибку.
private suspend fun retryWearOperation(
    scope: CoroutineScope,
    operation: String,
    block: suspend () -> Unit
) {
    // With 10 attempts and 1000 ms between them, a call that always fails waits about 9 s before
    // its error surfaces. Only Exception is retried, so an Error escapes at once.
    repeat(WEAR_OPERATION_MAX_ATTEMPTS) { attempt ->
        currentCoroutineContext().ensureActive()
        scope.ensureActive()
        try {
            block()
            return
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.logErrorToCloud("Extension", operation, e)
            if (attempt == WEAR_OPERATION_MAX_ATTEMPTS - 1) throw e
            delay(WEAR_OPERATION_RETRY_DELAY_MS)
        }
    }
}

public suspend fun putDataItemWithRetry(
    dataClient: DataClient,
    scope: CoroutineScope,
    request: PutDataRequest
) {
    retryWearOperation(scope, "putDataItemWithRetry") {
        dataClient.putDataItem(request).await()
    }
}

public suspend fun sendMessageWithRetry(
    messageClient: MessageClient,
    scope: CoroutineScope,
    nodeId: String,
    path: String,
    data: ByteArray
) {
    retryWearOperation(scope, "sendMessageWithRetry") {
        messageClient.sendMessage(nodeId, path, data).await()
    }
}
