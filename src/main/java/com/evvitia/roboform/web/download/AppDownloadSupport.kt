/*
 * Collects helpers for app-managed downloads. clearUserData is a suspend routine that cancels
 * scheduled work, stops the foreground service, clears runtime contexts, stored download lists and
 * the download database, and reports one combined success flag. encodeSecurityBlock and
 * parseSecurityBlock write and read a security-block marker inside a failure reason, and both
 * depend on the same prefix and newline layout, so a change to one needs the same change in the
 * other. finalizeDownload writes bytes only after a file check that does not block. The remaining
 * functions validate stored segment rows and map a stored row to a record.
 */
package com.evvitia.roboform.web.download

import android.content.Context
import android.content.Intent
import androidx.work.WorkManager
import com.evvitia.roboform.web.HarmfulFileCheck.CheckResult
import com.evvitia.roboform.web.HarmfulFileCheck.CheckSource
import com.evvitia.roboform.web.HarmfulFileCheck.CheckState
import java.io.File
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.AppDownloadCtxStore
import unnamed.DownloadRecord
import unnamed.DownloadRuntimeContext
import unnamed.SegmentPolicy
import unnamed.UserDataClearResult
import unnamed.isAppDownloadServiceAvailable
import com.evvitia.lib_util.util.logs.RfLogger
import unnamed.PreferencesHelper
import com.evvitia.roboform.util.FileTypeHelper

object AppDownloadSupport {

    @JvmField
    val SEGMENT_POLICY_A = SegmentPolicy(2, 3, 10)

    @JvmField
    val SEGMENT_POLICY_B = SegmentPolicy(3, 4, 11)

    @JvmField
    val SEGMENT_POLICY_C = SegmentPolicy(4, 5, 12)

    /**
     * Cancels the given jobs, then waits up to the timeout for them to finish. A timeout reports
     * false.
     */
    @JvmStatic
    suspend fun awaitServiceJobQuiescence(
        activeJobs: Job,
        timeoutMs: Long,
    ): Boolean {
        // The jobs are cancelled before the join, so the wait covers only their shutdown; a job
        // that ignores cancellation keeps the join pending until the timeout.
        activeJobs.cancel(null)
        // withTimeoutOrNull returns null on timeout, and for a zero or negative limit it returns
        // null without running the block, so a timeoutMs of 0 or -5 always yields false, even when
        // the jobs have already finished.
        return withTimeoutOrNull(timeoutMs.coerceAtLeast(0L)) {
            activeJobs.join()
            true
        } == true
    }

    /* Explicit user-data clearing must report failure if work, runtime metadata, singleton lists,
       or the physical database cannot be cleared. */
    @JvmStatic
    suspend fun clearUserData(application: Context): UserDataClearResult {
        val appContext = application.applicationContext
        // Returns failure before anything is touched when the service is unavailable, so nothing
        // is partly cleared in that case.
        if (!isAppDownloadServiceAvailable()) return UserDataClearResult(false)
        // A null list records that the scheduled ids could not be read; cancellation by tag still
        // runs, but this step is then reported as incomplete.
        val scheduledIds = try {
            AppDownloadDb.getInstance(appContext).dao().scheduledIds().map { it.toLong() }
        } catch (cancellation: CancellationException) {
            /* Preserve structured cancellation rather than continuing to deletion work. */
            throw cancellation
        } catch (failure: Exception) {
            RfLogger.warning("AppDownloadDb", "Failed to enumerate scheduled downloads during user data cleanup", failure)
            null
        }
        val workCancellationComplete = try {
            val workManager = WorkManager.getInstance(appContext.applicationContext)
            val operations = buildList {
                add(workManager.cancelAllWorkByTag("AppDownloadWork"))
                // Only positive ids are used and duplicates are dropped, so ids [3, 3, 0] add one
                // unique-work cancellation for id 3 beside the tag cancellation.
                scheduledIds.orEmpty()
                    .asSequence()
                    .filter { it > 0L }
                    .distinct()
                    .forEach { id -> add(workManager.cancelUniqueWork("AppDownloadWork-$id")) }
            }
            // Block until every cancellation has been applied.
            operations.forEach { it.result.get() }
            // True only when every operation finished and the ids were enumerated; a failed
            // operation makes get throw, and the generic handler below turns that into false.
            scheduledIds != null
        } catch (interrupted: InterruptedException) {
            // Restore the interrupted status before reporting failure.
            Thread.currentThread().interrupt()
            RfLogger.warning("AppDownloadWork", "Scheduled download cancellation was interrupted", interrupted)
            false
        } catch (failure: Exception) {
            RfLogger.warning("AppDownloadWork", "Failed to cancel scheduled app-managed downloads", failure)
            false
        }

        // Availability is checked again after the blocking waits above; if it is now false, the
        // foreground check below ends the whole call with failure.
        val foregroundStopped = if (!isAppDownloadServiceAvailable()) {
            false
        } else {
            val service = AppDownloadForegroundService.instance
            if (service != null) {
                // With a live instance, the stop helper's own result decides success; otherwise a
                // stopService request is sent and counts as success unless it throws.
                AppDownloadForegroundService.stop(service)
            } else {
                try {
                    val stopContext = appContext.applicationContext
                    stopContext.stopService(Intent(stopContext, AppDownloadForegroundService::class.java))
                    true
                } catch (failure: Exception) {
                    RfLogger.warning("AppDownloadFgService", "Failed to stop app-managed download service", failure)
                    false
                }
            }
        }
        // The shared cache is cleared in place and then checked, so success here means the cache
        // was empty right after the clear.
        val runtimeContexts = AppManagedDownloadManager.requestCache
        runtimeContexts.clear()
        val runtimeContextsCleared = runtimeContexts.isEmpty()
        // Explicit user cleanup is a hard boundary: persist the clear before reporting success.
        val encryptedContextsCleared = try {
            val editor = AppDownloadCtxStore.open(appContext).edit()
            editor.clear()
            // commit writes synchronously and returns whether the write succeeded, which is why a
            // false result is logged and reported as failure.
            val committed = editor.commit()
            if (!committed) {
                RfLogger.logError("AppDownloadCtxStore", "Encrypted download contexts were not cleared")
            }
            committed
        } catch (failure: Exception) {
            RfLogger.warning("AppDownloadCtxStore", "Failed to clear runtime contexts", failure)
            false
        }
        /* Reset the singleton's in-memory lists before clearing its stored copy. */
        DownloadsSingleton.enabled = false
        val singleton = DownloadsSingleton.instance
        val persistedDownloadsCleared = if (singleton != null) {
            // The lists are emptied under the singleton's monitor and the stored copy under its
            // separate lock; the two locks are taken one after the other, never nested.
            synchronized(singleton) {
                singleton.userDataCleared = true
                singleton.downloads.clear()
                singleton.recentDownloads.clear()
            }
            synchronized(singleton.lock) {
                try {
                    PreferencesHelper.getPreferences(appContext, "downloads_list").edit().clear().commit()
                } catch (failure: Exception) {
                    RfLogger.warning("DownloadsSingleton", "Failed to clear downloads", failure)
                    false
                }
            }
        } else {
            // Without an instance, the stored list is still cleared so that no saved downloads
            // survive.
            try {
                PreferencesHelper.getPreferences(appContext, "downloads_list").edit().clear().commit()
            } catch (failure: Exception) {
                RfLogger.warning("DownloadsSingleton", "Failed to clear persisted downloads", failure)
                false
            }
        }

        // Stops here when the service could not be stopped, which leaves the database untouched;
        // the steps above have already run and are not undone.
        if (!foregroundStopped) return UserDataClearResult(false)
        // Holding the class monitor keeps the instance read and the choice between clearing tables
        // and deleting files in one locked step.
        val databaseCleared = synchronized(AppDownloadDb::class.java) {
            val database = AppDownloadDb.instance
            val dbContext = appContext.applicationContext
            val databasePath = dbContext.getDatabasePath("app-downloads.db")
            // The write-ahead log and shared-memory side files are listed too, because deletion
            // counts as successful only when none of the three files remain.
            val databaseFiles = listOf(
                databasePath,
                File(databasePath.path + "-wal"),
                File(databasePath.path + "-shm"),
            )
            try {
                if (database != null) {
                    // A live database keeps its schema; only the rows are removed.
                    database.clearAllTables()
                    true
                } else {
                    // With no open instance the database files are deleted; the return value of
                    // deleteDatabase is ignored, and the existence check below decides the result.
                    dbContext.deleteDatabase("app-downloads.db")
                    val filesRemain = databaseFiles.any(File::exists)
                    if (filesRemain) {
                        RfLogger.logError("AppDownloadDb", "Failed to delete app download database during user data cleanup")
                    }
                    !filesRemain
                }
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (failure: Exception) {
                RfLogger.warning("AppDownloadDb", "Failed to clear app download database; preserving live schema", failure)
                false
            }
        }
        // foregroundStopped does not appear here because a false value has already returned above.
        return UserDataClearResult(
            workCancellationComplete && runtimeContextsCleared && encryptedContextsCleared &&
                    persistedDownloadsCleared && databaseCleared,
        )
    }

    /* Reads "<prefix><state>\n<source>\n<detail>"; only blocking states are accepted. */
    @JvmStatic
    fun parseSecurityBlock(
        failureReason: String?,
        downloadUrl: String,
    ): CheckResult? {
        // The length cap is tested before any substring work, so oversized reasons are rejected
        // cheaply; a null reason or text without the prefix also returns null.
        if (failureReason == null || failureReason.length > MAX_FAILURE_REASON_CHARS ||
            !failureReason.startsWith(SECURITY_BLOCK_PREFIX)
        ) return null
        val content = failureReason.substringAfter(SECURITY_BLOCK_PREFIX)
        val stateEnd = content.indexOf('\n')
        // A value of 0 means the state is empty and -1 means there is no newline; both are
        // rejected.
        if (stateEnd <= 0) return null
        val sourceEnd = content.indexOf('\n', startIndex = stateEnd + 1)
        // Rejects a missing second newline (-1) and an empty source, where the two newlines are
        // adjacent; for content that starts with BLOCK_MALWARE, stateEnd is 13 and the source must
        // start at index 14.
        if (sourceEnd <= stateEnd + 1) return null
        // An unknown enum name makes valueOf throw, which runCatching turns into null; a known
        // state that does not block is rejected as well.
        val state = runCatching { CheckState.valueOf(content.substring(0, stateEnd)) }.getOrNull()
            ?.takeIf(::isBlockingState) ?: return null
        val source = runCatching { CheckSource.valueOf(content.substring(stateEnd + 1, sourceEnd)) }.getOrNull()
            ?: return null
        // Everything after the second newline is the detail, including any further newlines; a
        // blank detail becomes null.
        val detail = content.substring(sourceEnd + 1).takeIf(String::isNotBlank)
        return CheckResult(
            url = downloadUrl,
            state = state,
            source = source,
            detail = detail,
        )
    }

    @JvmStatic
    fun encodeSecurityBlock(result: CheckResult): String? {
        // Results that do not block produce no marker, which matches the parser, since it rejects
        // them.
        if (!isBlockingState(result.state)) return null
        /* Keep the diagnostic on one line so it cannot forge later metadata fields. */
        val detail = result.detail.orEmpty()
            .asSequence()
            .map { if (it.isISOControl()) ' ' else it }
            .joinToString("")
            .trim()
            .take(2048)
        // The output round-trips through parseSecurityBlock: a detail of "  bad\tfile " is stored
        // as "bad file", and an empty detail parses back as null.
        return SECURITY_BLOCK_PREFIX + result.state.name + '\n' + result.source.name + '\n' + detail
    }

    /* Runs both preparation steps and the file check; the final step runs only when the check
       does not block the download. */
    @JvmStatic
    suspend fun finalizeDownload(
        completedTemp: () -> Unit,
        useFallbackFile: () -> Unit,
        finalizePrivateSnapshot: suspend () -> CheckResult,
        writeBytes: () -> Unit,
    ): CheckResult {
        // The two preparation callbacks run in this fixed order before the check; an exception
        // from any callback propagates and stops the later steps.
        completedTemp()
        useFallbackFile()
        val result = finalizePrivateSnapshot()
        // If the coroutine was cancelled during the check, ensureActive throws
        // CancellationException, so writeBytes never runs for a cancelled download.
        currentCoroutineContext().ensureActive()
        if (!isBlockingState(result.state)) writeBytes()
        // The check result is returned whether or not it blocked, and callers decide what to
        // record.
        return result
    }

    /* States that block the download. */
    @JvmStatic
    fun isBlockingState(state: CheckState): Boolean = state == CheckState.BLOCK_DOUBLE_EXTENSION ||
            state == CheckState.BLOCK_MALWARE || state == CheckState.BLOCK_PHISHING ||
            state == CheckState.BLOCK_BY_POLICY

    /* UUID.fromString accepts non-canonical forms, so the text must also match its canonical
       36-character form, ignoring case. */
    @JvmStatic
    fun isValidUuid(candidate: String): Boolean = candidate.length == 36 && runCatching {
        // The length test comes first, so a short form such as 1-2-3-4-5, which fromString
        // accepts, is rejected without parsing; an upper-case canonical UUID passes because the
        // comparison ignores case.
        UUID.fromString(candidate).toString().equals(candidate, ignoreCase = true)
    }.getOrDefault(false)

    /**
     * Each rule is a require, so the first broken rule throws IllegalArgumentException; an empty
     * list passes, and at most four segments are accepted.
     */
    @JvmStatic
    fun validateSegments(downloadId: Long, segments: List<AppDownloadSegmentEntity>) {
        require(downloadId > 0L) { "downloadId must be positive" }
        require(segments.size <= 4) {
            "Too many segments"
        }
        // Holds the indexes seen so far; add returns false for a repeat, which fails the check.
        val indexes = HashSet<Int>(segments.size)
        var generation: String? = null
        segments.forEach { segment ->
            require(segment.downloadId == downloadId) { "Segment belongs to a different download" }
            require(segment.segmentIndex >= 0 && indexes.add(segment.segmentIndex)) {
                "Segment indexes must be non-negative and unique"
            }
            require(isValidUuid(segment.generation)) { "Segment generation is invalid" }
            // Each segment's generation is compared with the previous one, so every segment in the
            // list must share one UUID.
            require(generation == null || generation == segment.generation) { "Segment generations must match" }
            generation = segment.generation
            require(segment.startOffset >= 0L && segment.endInclusive >= segment.startOffset) {
                "Segment bounds are invalid"
            }
            /* The inclusive range length (`total` + 1) must fit in a Long. */
            val total = segment.endInclusive - segment.startOffset
            require(total < Long.MAX_VALUE) {
                "Segment range is too large"
            }
            // The progress test expresses downloadedBytes <= total + 1 without computing total +
            // 1; for startOffset 0 and endInclusive 99, total is 99 and from 0 to 100 bytes are
            // allowed.
            require(
                segment.downloadedBytes >= 0L &&
                        (
                                segment.downloadedBytes == 0L ||
                                        segment.downloadedBytes - 1L <= total
                                ),
            ) { "Segment progress is outside its bounds" }
            require(segment.retryCount >= 0) { "Segment retry count is invalid" }
            // State and transport are stored as names and must match an enum entry exactly,
            // including case.
            require(AppDownloadSegmentState.entries.any { it.name == segment.state }) {
                "Segment state is invalid"
            }
            // A COMPLETE segment in that example must report exactly 100 bytes; total + 1 cannot
            // overflow once the check above has passed.
            require(segment.state != "COMPLETE" || segment.downloadedBytes == total + 1L) {
                "Completed segment must cover its exact range"
            }
            require(AppDownloadTransport.entries.any { it.name == segment.preferredTransport }) {
                "Segment transport is invalid"
            }
        }
        // After sorting by start, each range must end before the next one begins: [0..99] followed
        // by [100..199] passes, while [0..100] followed by [100..199] fails; gaps between ranges
        // are allowed.
        segments
            .sortedBy(AppDownloadSegmentEntity::startOffset)
            .zipWithNext()
            .forEach { (left, right) ->
                require(left.endInclusive < right.startOffset) { "Segment ranges overlap" }
            }
    }

    /**
     * Builds the record from the stored row and replaces unreadable enum names with fallbacks
     * instead of throwing: an unknown route becomes APP_MANAGED, state FAILED, pause cause NONE,
     * network preference DEFAULT and consent NOT_REQUIRED. The description has control characters
     * replaced by spaces and is cut to 2048 characters. A null runtime context leaves every
     * request header null and the forwardable header map empty.
     */
    @JvmStatic
    fun AppDownloadEntity.toDownloadRecord(
        id: Long,
        runtimeContext: DownloadRuntimeContext?,
    ): DownloadRecord = DownloadRecord(
        id,
        sourceUrl,
        FileTypeHelper.sanitizeFileName(fileName),
        description.replace(DOWNLOAD_DISPLAY_CONTROL_REGEX, " ")
            .take(MAX_DOWNLOAD_DISPLAY_CHARS),
        mimeType,
        runCatching { DownloadRoute.valueOf(route) }.getOrDefault(DownloadRoute.APP_MANAGED),
        runCatching { AppDownloadState.valueOf(state) }.getOrDefault(AppDownloadState.FAILED),
        runCatching { AppDownloadPauseCause.valueOf(pauseCause) }
            .getOrDefault(AppDownloadPauseCause.NONE),
        bytesDownloaded,
        totalBytes,
        localUri,
        failureReason,
        createdAt,
        updatedAt,
        profileName,
        // The request headers come from the runtime context kept beside the row, when there is one.
        runtimeContext?.referer,
        runtimeContext?.userAgent,
        runtimeContext?.requestCookieHeader,
        runtimeContext?.requestOriginHeader,
        @Suppress("UNCHECKED_CAST")
        (runtimeContext?.forwardableRequestHeaders as Map<String, String>?).orEmpty(),
        etag,
        lastModified,
        pageUrl,
        pageOrigin,
        tabId,
        recordedAtElapsedMs,
        requiresRuntimeContext,
        runCatching { AppDownloadNetworkPreference.valueOf(networkPreference) }
            .getOrDefault(AppDownloadNetworkPreference.DEFAULT),
        runCatching { AppDownloadConsentState.valueOf(consentState) }
            .getOrDefault(AppDownloadConsentState.NOT_REQUIRED),
        segmentedMode,
        segmentFallbackReason,
    )

    /**
     * Shared by the encoder and the parser; because of the trailing newline, the state name starts
     * right after the prefix.
     */
    private const val SECURITY_BLOCK_PREFIX = "app-download-security-block:v1\n"
    /**
     * Applied to the whole failure reason, prefix included, before any parsing.
     */
    private const val MAX_FAILURE_REASON_CHARS = 2256
    private const val MAX_DOWNLOAD_DISPLAY_CHARS = 2048
    private val DOWNLOAD_DISPLAY_CONTROL_REGEX = Regex("[\\r\\n\\t\\u0000-\\u001f]")
}
