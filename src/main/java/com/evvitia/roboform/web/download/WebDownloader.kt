/*
 * Turns browser download requests into downloads run by AppManagedDownloadManager and keeps the
 * DownloadsSingleton lists in step with the manager's records. A request goes from enqueue into
 * pendingRequests. drainPendingRequests hands each one to startDownloadRequest, which gets an id
 * and lists a QUEUED entry. The completion broadcast, the reconcile worker and user actions such
 * as cancel or remove then move that entry to the finished list, mark it failed or drop it. List
 * changes here are made under lock and bump generation, so a reconcile pass that read the manager
 * earlier stops and reruns instead of writing stale state. Finished files go through a
 * harmful-file check before they stay listed or are opened.
 */
package com.evvitia.roboform.web.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.web.FileCheckUtils
import com.evvitia.roboform.web.HarmfulFileCheck
import com.evvitia.roboform.web.UrlUtils
import java.io.File
import java.text.DateFormat
import java.util.Collections
import java.util.Date
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import unnamed.ActiveDownloadSnapshot
import unnamed.AppDownload
import unnamed.AppDownloadCtxStore
import unnamed.AuthLog
import unnamed.HarmfulFileBlocked
import unnamed.OpenFileRequest
import unnamed.DownloadFilesKt
import unnamed.DownloadFlags
import unnamed.DownloadInfo
import unnamed.DownloadNotificationRegistry
import unnamed.DownloadProgress
import unnamed.DownloadState
import unnamed.PausedDownloadState
import unnamed.DownloadPublisher
import unnamed.DownloadRecord
import unnamed.TabPageHandle
import unnamed.DownloadSuccessDecision
import unnamed.DownloadedFiles
import unnamed.Failure
import unnamed.FailureMessage
import unnamed.FileDeleteUtil
import unnamed.IoErrors
import unnamed.LibStringIds
import unnamed.OneTimeEvent
import unnamed.ObjectWrapper2
import unnamed.ObservableLiveData
import unnamed.StringIds
import unnamed.LocaleUtils2

/**
 * This class turns browser download requests into app-managed downloads and keeps the local
 * download lists in step with the manager's records. It reports changes through changeNotifier and
 * user-facing messages through downloadEvents.
 */
class WebDownloader constructor(
    internal val appContext: Context,
    private val records: DownloadsSingleton,
    private val downloadManager: AppManagedDownloadManager
) {

    /**
     * FIFO of requests waiting for drainPendingRequests. The head is removed only after it has
     * been handled, so a request stays in the list while it is being started.
     */
    private val pendingRequests = Collections.synchronizedList(mutableListOf<DownloadInfo>())
    /**
     * True while a worker launched by startReconcileWorkerIfNeeded runs. Its compareAndSet lets at
     * most one such worker run at a time.
     */
    private val reconcileRunning = AtomicBoolean(false)
    /**
     * Set when reconcile must run again: by a call that found the worker busy, by bumpGeneration
     * during a run, or by a pass that saw generation change. The worker keeps looping while it is
     * set.
     */
    private val reconcileDirty = AtomicBoolean(false)
    /**
     * Counts changes to the download lists. reconcileRecords reads it before querying the manager
     * and applies each step only if it is unchanged. For example, a pass reads 5, a cancel bumps
     * it to 6, and the pass stops and marks the run dirty.
     */
    private val generation = AtomicLong(0)

    /**
     * Guards list changes together with generation. Where the code takes both this lock and
     * records, lock is taken first.
     */
    internal val lock = Any()
    /**
     * Within this class, ids are added only in the FAILED branch of
     * checkForCompletedAppManagedDownload, where add returning true lets a failure be reported
     * once. Completion, cancel, removal and recovery take ids out again.
     */
    internal val activeDownloadIds: MutableSet<Long> = ConcurrentHashMap.newKeySet()

    /** Ids of the downloads the manager runs now. */
    val activeDownloads: MutableSet<Long> get() = activeDownloadIds

    /** Requests not yet handed to the manager; a synchronized list, so loops over it lock it. */
    val queue: MutableList<DownloadInfo> get() = pendingRequests

    /** The stored download lists. */
    val storage: DownloadsSingleton get() = records

    /** Set once a screen that lists the downloads is in the foreground. */
    val isForeground = AtomicBoolean(false)

    /** Brings the records up to date with the manager after the app comes back. */
    fun resume() {
        startReconcileWorkerIfNeeded()
    }

    /**
     * Receives true whenever the lists changed, so observers reload. cancelDownload,
     * removeDownload and onDownloadRemoved call setValue on the caller's thread; the coroutines
     * use postValue.
     */
    private val changeSignal = ObservableLiveData<Boolean>()
    val changeNotifier: ObservableLiveData<Boolean> = changeSignal

    /**
     * The latest progress of each download by id (a paused one's as PausedDownloadState), taken from the manager's
     * record whenever this class reads it (reconcile, pause/resume/cancel, the service's record broadcast); rows
     * observe it through observeDownloadProgress.
     */
    internal inner class ProgressTracker {
        /**
         * Maps each id to its latest state. Each publish replaces the whole map, so collectors of
         * the StateFlow get a new value per update.
         */
        val progress = MutableStateFlow<Map<Long, DownloadState>>(emptyMap())

        fun update(downloadId: Long) {
            // Ids the manager no longer has are skipped, which leaves their last published state
            // in the map.
            downloadManager.getRecord(downloadId)?.let { publish(it) }
        }

        fun publish(record: DownloadRecord) {
            val total = record.totalBytes
            // Percent uses integer division clamped to 0..100. For example, 512 of 2048 bytes
            // gives 25, and an unknown or zero total gives 0.
            val percent = if (total > 0) (record.bytesDownloaded * 100 / total).toInt().coerceIn(0, 100) else 0
            val value = if (record.state == AppDownloadState.PAUSED) {
                PausedDownloadState(record.bytesDownloaded, total, record.pauseCause)
            } else {
                DownloadProgress(percent, record.bytesDownloaded, total)
            }
            // The read-modify-write of the map is locked on the tracker, so two publishes at once
            // can't drop each other's entry.
            synchronized(this) { progress.value = progress.value + (record.downloadId to value) }
        }
    }

    internal val progressTracker = ProgressTracker()

    /**
     * Emits only when this id has an entry whose state differs from the last one emitted, so
     * updates to other downloads do not reach this row.
     */
    fun observeDownloadProgress(downloadId: Long): Flow<DownloadState> =
        progressTracker.progress.mapNotNull { it[downloadId] }.distinctUntilChanged()

    /**
     * One-shot user messages: started, failed, blocked, and open requests. Each is wrapped in
     * OneTimeEvent so it is handled once.
     */
    private val messages = ObjectWrapper2<OneTimeEvent<Failure>>()
    val downloadEvents: ObjectWrapper2<OneTimeEvent<Failure>> = messages

    init {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // -1 is the fallback when the extra is missing; only positive ids are handled.
                val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                if (downloadId > 0L) {
                    onDownloadBroadcastReceived(downloadId)
                }
            }
        }
        val filter = IntentFilter("com.evvitia.roboform.web.download.action.APP_MANAGED_DOWNLOAD_COMPLETE")
        // App-private actions go through the in-process registry, anything else is registered with the system
        var registered = false
        val actions = filter.actionsIterator()
        while (actions.hasNext()) {
            val action = actions.next()
            // The filter's single action does not start with android., so the receiver is
            // registered with LocalBroadcastManager and the system registration below is not
            // reached for this filter.
            if (!action.isNullOrEmpty() && !action.startsWith("android.")) {
                LocalBroadcastManager.getInstance(appContext).registerReceiver(receiver, filter)
                registered = true
                break
            }
        }
        if (!registered) {
            // The system registration is not exported, so only this app's broadcasts reach it.
            ContextCompat.registerReceiver(appContext, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }

        // At start-up the records are reconciled before pending requests are drained, on IO and
        // outside the worker flag used by startReconcileWorkerIfNeeded.
        App.appScope.launch(Dispatchers.IO) {
            reconcileRecords(this@WebDownloader)
            drainPendingRequests()
        }
    }

    /** Requests from a private tab, and the downloads they became: not kept in the downloads list. */
    private val unsavedRequests = Collections.newSetFromMap(IdentityHashMap<DownloadInfo, Boolean>())
    /**
     * Ids that drainPendingRequests got for unsaved requests. The completion path removes each one
     * after its file check and drops its list entry.
     */
    private val unsavedDownloadIds: MutableSet<Long> = ConcurrentHashMap.newKeySet()

    /**
     * Synchronized on this object, like drainPendingRequests and containsFileName, so adding a
     * request waits for a running drain to finish.
     */
    @Synchronized
    fun enqueue(url: String, fileName: String?, userAgent: String, mimeType: String, extras: TabPageHandle?,
        saveToStorage: Boolean) {
        val info = DownloadInfo(url, fileName, userAgent, mimeType, extras)
        // The set compares by identity, so only this exact request object is marked as unsaved.
        if (!saveToStorage) unsavedRequests.add(info)
        pendingRequests.add(info)
        // Each enqueue launches a drain. Extra drains find the list empty and return at once.
        App.appScope.launch(Dispatchers.IO) {
            drainPendingRequests()
        }
    }

    fun handleLocalFileSaved(
        uri: String,
        file: File?,
        fileName: String?,
        mimeType: String,
        addDownloadRecord: Boolean
    ) {
        // Runs on Default. A null file ends the work with nothing listed or checked.
        App.appScope.launch(Dispatchers.Default) {
            val sourceFile = file ?: return@launch
            // Moves the file into public Downloads under a free name. Null means the folder or a
            // unique name was unavailable, and then nothing is recorded.
            val publishedFile = publishToDownloads(sourceFile, fileName ?: sourceFile.name) ?: return@launch
            if (addDownloadRecord) {
                // Local saves get id 0, since no manager record exists for them.
                records.addDownload(publishedFile.name, formatNow(), mimeType, System.currentTimeMillis(), 0L)
                changeSignal.postValue(true)
            }
            // The check runs on the moved file. A blocked result removes the entry just added and
            // deletes the file inside runLocalFileCheck.
            runLocalFileCheck(uri, Uri.fromFile(publishedFile), publishedFile.name)
        }
    }

    fun onDownloadBroadcastReceived(downloadId: Long) {
        App.appScope.launch(Dispatchers.IO) {
            // A broadcast counts as a terminal event, which is what allows a FAILED record to post
            // its failure message.
            checkForCompletedAppManagedDownload(downloadId, DownloadFailureObservation.TERMINAL_EVENT)
        }
    }

    fun startReconcileWorkerIfNeeded() {
        // Only one caller wins the flag. A call made while a worker runs just marks the run dirty,
        // so that worker loops once more.
        if (!reconcileRunning.compareAndSet(false, true)) {
            reconcileDirty.set(true)
            return
        }
        App.appScope.launch(Dispatchers.IO) {
            try {
                do {
                    // Dirty is cleared before each pass, so a change that arrives during the pass
                    // sets it again and forces another pass.
                    reconcileDirty.set(false)
                    reconcileRecords(this@WebDownloader)
                } while (reconcileDirty.get())
            } finally {
                // Released in finally, so a pass that throws does not leave the flag stuck at
                // true.
                reconcileRunning.set(false)
            }
        }
    }

    internal fun publishToDownloads(source: File, fileName: String): File? {
        // The public Downloads directory. mkdirs returns false when it already exists, so
        // isDirectory decides whether it is usable.
        val downloadsFolder = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
        )
        if (!downloadsFolder.mkdirs() && !downloadsFolder.isDirectory) {
            IoErrors.raise("Download target directory is unavailable")
            return null
        }
        var candidateName = fileName
        // Up to 16 tries. Each asks uniqueFileName for a name with no existing file and then
        // publishes to it; a collision means another writer took the name in between.
        for (attempt in 0 until 16) {
            val target = File(
                downloadsFolder,
                DownloadFilesKt.uniqueFileName(candidateName) { name -> File(downloadsFolder, name as String).exists() }
            )
            try {
                // Moves source to target; the two-argument callback does nothing here.
                DownloadPublisher.publishDownload(source, target, { _, _ -> }, DownloadPublisher::move)
                return target
            } catch (e: AppDownloadPublishNameCollisionException) {
                // Another file took the name in the meantime, retry with the claimed one
                candidateName = target.name
            }
        }
        // Reached only when all 16 tries collided.
        IoErrors.raise("Could not claim a unique download file name")
        return null
    }

    /**
     * Synchronized on this object together with enqueue, so one drain works through the list at a
     * time, in order.
     */
    @Synchronized
    private fun drainPendingRequests() {
        while (pendingRequests.isNotEmpty()) {
            // The head is read here, not removed, until the end of the loop body.
            val info = pendingRequests[0]
            val result = startDownloadRequest(info)
            AuthLog.logVerbose("WebDownloads", "downloadId = $result", RfLogger.Type.LOCAL_ONLY)

            // A private tab's request is unmarked here in every case; its id is kept only when the
            // download started.
            if (unsavedRequests.remove(info) && result > 0) unsavedDownloadIds.add(result)
            // Positive results are manager ids. Zero or negative results are failure codes from
            // startDownloadRequest.
            if (result > 0) {
                val downloadEntry = downloadManager.getRecord(result)
                // The manager record's file name is preferred when present; the request's name is
                // the fallback.
                val fileName = downloadEntry?.fileName ?: info.name
                postMessage(FailureMessage(appContext.getString(LibStringIds.download_started, fileName)))
                synchronized(lock) {
                    val progressMessage = appContext.getString(StringIds.a_downloads_progress_mesage)
                    val creationDate = System.currentTimeMillis()
                    synchronized(records) {
                        // When DownloadsSingleton.enabled is false, no entry is listed, but
                        // generation is still bumped.
                        if (DownloadsSingleton.enabled) {
                            records.downloads.add(
                                AppDownload(
                                    fileName,
                                    progressMessage,
                                    info.mimeType,
                                    result,
                                    creationDate,
                                    AppDownloadState.QUEUED,
                                    null,
                                    AppDownloadPauseCause.NONE
                                )
                            )
                        }
                    }
                    bumpGeneration()
                }
            } else {
                // -2000 means the Downloads folder could not be created or used, and -2001 means a
                // URL of bad length or form. Anything else, including -1 when no operation could
                // begin, gets the generic message.
                val message = if (result == -2000L) {
                    appContext.getString(StringIds.cant_access_downloads_folder)
                } else if (result == -2001L) {
                    appContext.getString(StringIds.tab_url_open_error)
                } else {
                    appContext.getString(StringIds.cant_start_download)
                }
                // The URL is appended only in debug builds. trim drops the leading space when
                // nothing follows it.
                val detail = " ${if (App.isDebug()) info.url else ""}".trim()
                postMessage(FailureMessage(message + detail))
            }
            // Removed last, so the request stays at the head while it is being started.
            pendingRequests.removeAt(0)
        }
    }

    private fun startDownloadRequest(info: DownloadInfo): Long {
        val downloadManager = this.downloadManager
        // Returns -1 when no operation may begin, which the caller shows as the generic failure.
        // Every path after this point ends the operation in finally.
        if (!AppDownloadForegroundService.tryBeginOperation()) {
            return -1L
        }
        try {
            val downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // mkdirs is false for a folder that already exists, so in that case the folder must be
            // executable and writable.
            if (!downloadsFolder.mkdirs() && (!downloadsFolder.canExecute() || !downloadsFolder.canWrite())) {
                return -2000L
            }

            val urlLength = info.url.length
            // The URL must have 1 to 16384 characters before it is checked for validity.
            if (urlLength !in 1..16384) {
                return -2001L
            }
            if (!UrlUtils.isValidUrl(info.url)) {
                return -2001L
            }

            val downloadMetadata = AppManagedDownloadManager.buildRequestHeaders(info)
            val requestStartedAt = System.currentTimeMillis()
            val sanitizedFileName = DownloadFilesKt.sanitizeFileName(info.name)
            // Dots before the extension become underscores
            val fileExtensionDotIndex = sanitizedFileName.lastIndexOf('.')
            // For example, my.report.v2.pdf becomes my_report_v2.pdf. A name with no dot, or one
            // that ends in a dot, is kept as it is.
            val fileName = if (fileExtensionDotIndex != -1 && fileExtensionDotIndex != sanitizedFileName.length - 1) {
                sanitizedFileName.substring(0, fileExtensionDotIndex).replace('.', '_') +
                    sanitizedFileName.substring(fileExtensionDotIndex, sanitizedFileName.length)
            } else {
                sanitizedFileName
            }
            val extension = HarmfulFileCheck.getExtension(fileName)
            // Mime type order: the final name's extension, then the request's type, then the URL's
            // extension, else empty. Blank values from the first two are skipped.
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                ?.takeIf { it.isNotBlank() }
                ?: info.mimeType.takeIf { it.isNotBlank() }
                ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(info.url))
                ?: ""
            val normalizedMimeType = DownloadFilesKt.normalizeMimeType(mimeType)
            // Names already in Downloads are passed to the manager along with the proposed name. A
            // folder that can't be listed gives an empty set.
            val existingFiles = downloadsFolder.list()?.toSet() ?: emptySet()
            // enqueueRecord is a suspend call. It runs blocking on IO while the manager's shared
            // lock is held, and only the first element of its result, the id, is used.
            val downloadId = synchronized(AppManagedDownloadManager.lock) {
                runBlocking(Dispatchers.IO) {
                    downloadManager.enqueueRecord(
                        fileName,
                        existingFiles,
                        info,
                        normalizedMimeType,
                        requestStartedAt,
                        downloadMetadata
                    )
                }
            }.first

            if (downloadMetadata != null) {
                // Request headers, when there are any, are cached under the new id and saved with
                // the runtime context.
                AppManagedDownloadManager.requestCache.put(downloadId, downloadMetadata)
            }
            AppDownloadCtxStore.saveRuntimeContext(
                downloadManager.context,
                downloadId,
                downloadMetadata
            )
            // Work for the id is scheduled only when the current flags ask for it.
            if (DownloadFlags.current().scheduleWork) {
                AppDownloadWork.scheduleDownloadWork(downloadManager.context, downloadId, 15000L)
            }
            // When the service is required but fails to start, the download is paused with cause
            // SYSTEM and zero sizes. The id is still returned, so the download is listed.
            if (DownloadFlags.current().enforceService &&
                !AppDownloadForegroundService.startDownloadService(downloadManager.context, downloadId)
            ) {
                downloadManager.pauseDownload(
                    downloadId,
                    AppDownloadPauseCause.SYSTEM,
                    "Download service could not start",
                    0L,
                    0L
                )
            }
            return downloadId
        } finally {
            AppDownloadForegroundService.endOperation()
        }
    }

    /**
     * Called under lock by this class's list changes. During a running reconcile it also marks the
     * run dirty, so the worker makes another pass.
     */
    internal fun bumpGeneration() {
        generation.incrementAndGet()
        if (reconcileRunning.get()) {
            reconcileDirty.set(true)
        }
    }

    fun currentFileNames(): Set<String> {
        // Names of finished downloads only; null entries and null names are skipped.
        return records.getRecentDownloads().mapNotNull { it?.name }.toSet()
    }

    /**
     * Matches either the given name or its form with inner dots turned to underscores, as
     * startDownloadRequest renames files. For example, a.b.txt also matches a_b.txt.
     */
    fun containsFileName(fileName: String): Boolean {
        synchronized(this) {
            var normalizedFileName = fileName
            val fileExtensionDotIndex = normalizedFileName.lastIndexOf('.')
            if (fileExtensionDotIndex != -1 && fileExtensionDotIndex != normalizedFileName.length - 1) {
                val ext = fileName.substring(0, fileExtensionDotIndex).replace('.', '_') +
                    fileName.substring(fileExtensionDotIndex, fileName.length)
                normalizedFileName = ext
            }

            val recentDownloadsSize = synchronized(records) { records.recentDownloads.size }
            // The finished list is searched first, then the in-progress list; the first match
            // returns true.
            for (i in 0 until recentDownloadsSize) {
                if (normalizedFileName == records.getRecentDownload(i)?.name ||
                    fileName == records.getRecentDownload(i)?.name
                ) {
                    return true
                }
            }

            val downloadsSize = synchronized(records) { records.downloads.size }
            for (i in 0 until downloadsSize) {
                if (normalizedFileName == records.getDownload(i)?.name ||
                    fileName == records.getDownload(i)?.name
                ) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Linear search of the in-progress list. The first entry with the id wins, and null entries
     * never match.
     */
    fun findRecord(downloadId: Long): AppDownload? {
        for (download in records.getDownloads()) {
            if (download?.downloadId == downloadId) return download
        }
        return null
    }

    /**
     * Asks the screen to open a finished download (its completion notification was tapped). The
     * file is checked first; the request says whether opening is allowed, so a blocked file is
     * shown as blocked rather than opened. Ids with no finished record are ignored.
     */
    fun requestOpenCompletedAppDownload(downloadId: Long) {
        // Only finished entries are considered.
        val download = records.getRecentDownloads().firstOrNull { it?.downloadId == downloadId } ?: return
        val fileName = download.name
        // The path is built from public Downloads and the listed name.
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName)
        App.appScope.launch(Dispatchers.Default) {
            val uri = Uri.fromFile(file)
            val checkResult = runLocalFileCheck(fileName, uri, fileName)
            // Check states up to DANGER allow opening, and any later state blocks it. In that case
            // runLocalFileCheck has already removed the entry and deleted its file.
            val allowed = checkResult.state.ordinal <= HarmfulFileCheck.CheckState.DANGER.ordinal
            postMessage(OpenFileRequest(fileName, uri, allowed, checkResult))
        }
    }

    fun cancelDownload(downloadId: Long) {
        RfLogger.logDebug("WebDownloads", "cancelDownload downloadId=$downloadId")
        // When no operation can begin, the cancel is dropped without any change.
        if (!AppDownloadForegroundService.tryBeginOperation()) {
            return
        }
        try {
            // The manager cancel, the list removal with file deletion and the generation bump
            // happen in one locked step, so a reconcile step can't run in between.
            synchronized(lock) {
                downloadManager.cancelDownload(downloadId)
                removeRecordById(downloadId, deleteFileFromStorage = true)?.let {
                    RfLogger.logDebug("WebDownloads", "Remove canceled app-managed downloading ${it.name}")
                }
                activeDownloadIds.remove(downloadId)
                bumpGeneration()
            }
            changeSignal.setValue(true)
        } finally {
            AppDownloadForegroundService.endOperation()
        }
    }

    fun onDownloadRemoved(downloadId: Long, fileName: String?) {
        // Matches by id, or by name when the id is not positive and a name is given.
        // selectRemovable then chooses which matches can go, given the Downloads folder.
        val matchingDownloads = records.getRecentDownloads().filterNotNull().filter {
            it.downloadId == downloadId || (downloadId <= 0L && fileName != null && it.name == fileName)
        }
        val removableDownloads = DownloadedFiles.selectRemovable(
            matchingDownloads,
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath)
        )
        synchronized(lock) {
            for (download in removableDownloads) {
                // false: the file on disk is left in place.
                records.removeRecentDownload(download, false)
            }
            if (removableDownloads.isNotEmpty()) {
                records.downloadsChanged.tryEmit(Unit)
                bumpGeneration()
            }
            // Without a file name, the manager's completed record is kept.
            if (fileName != null) {
                downloadManager.forgetCompletedDownload(downloadId, fileName)
            }
            val notificationInfo = DownloadNotificationRegistry.find(downloadId)
            if (notificationInfo != null) {
                // Any notification shown for the id is cancelled.
                NotificationManagerCompat.from(appContext).cancel(notificationInfo.notificationId)
            }
            activeDownloadIds.remove(downloadId)
        }
        // Observers are told only when an entry was actually removed.
        if (removableDownloads.isNotEmpty()) {
            changeSignal.setValue(true)
        }
    }

    fun removeDownload(download: AppDownload?, deleteFile: Boolean, notifyChanged: Boolean) {
        if (download == null) {
            return
        }
        // With an operation begun, the entry, the manager's completed record and the id are
        // removed under lock, and generation is bumped.
        if (AppDownloadForegroundService.tryBeginOperation()) {
            try {
                synchronized(lock) {
                    records.removeRecentDownload(download, deleteFile)
                    downloadManager.forgetCompletedDownload(download.downloadId, download.name)
                    records.downloadsChanged.tryEmit(Unit)
                    activeDownloadIds.remove(download.downloadId)
                    bumpGeneration()
                }
                if (notifyChanged) {
                    changeSignal.setValue(true)
                }
            } finally {
                AppDownloadForegroundService.endOperation()
            }
            return
        }
        // When no operation can begin, only a deleting remove is done, on the list alone, without
        // touching the manager or generation.
        if (deleteFile) {
            records.removeRecentDownload(download, true)
        }
    }

    private suspend fun runLocalFileCheck(
        checkName: String,
        uri: Uri,
        fileName: String
    ): HarmfulFileCheck.CheckResult {
        val result = checkLocalFile(checkName, uri)
        // States after DANGER count as blocked. The finished entry with the same file name is then
        // removed and its file deleted, without telling observers.
        if (result.state.ordinal > HarmfulFileCheck.CheckState.DANGER.ordinal) {
            val download = records.getRecentDownloads().firstOrNull { it?.name == fileName }
            removeDownload(download, deleteFile = true, notifyChanged = false)
        }
        return result
    }

    suspend fun checkLocalFile(fileName: String, uri: Uri): HarmfulFileCheck.CheckResult {
        return try {
            // Any exception from the check, including a Uri that is not a file: Uri, yields
            // DANGER, the last state that still allows opening.
            FileCheckUtils.checkFile(appContext, fileName, uri.toFile(), null)
        } catch (e: Throwable) {
            RfLogger.logError("WebDownloads", e)
            HarmfulFileCheck.CheckResult(
                fileName,
                HarmfulFileCheck.CheckState.DANGER,
                HarmfulFileCheck.CheckSource.FILE_LOCAL
            )
        }
    }

    private fun removeRecordById(
        downloadId: Long,
        deleteFileFromStorage: Boolean
    ): AppDownload? {
        // Returns null when no in-progress entry has this id, and then nothing is deleted.
        val record = findRecord(downloadId) ?: return null
        synchronized(records) {
            records.downloads.remove(record)
        }
        if (deleteFileFromStorage) {
            val destinationFileName = record.name
            val fileExtensionDotIndex = destinationFileName.lastIndexOf('.')
            val ext = if (fileExtensionDotIndex != -1 && fileExtensionDotIndex != destinationFileName.length - 1) {
                destinationFileName.substring(0, fileExtensionDotIndex).replace('.', '_') +
                    destinationFileName.substring(fileExtensionDotIndex, destinationFileName.length)
            } else {
                destinationFileName
            }
            // Both the listed name and its underscored form are tried, and the linked set drops
            // the second when the two are equal. For example, a.b.pdf tries a.b.pdf, then a_b.pdf.
            for (fileName in linkedSetOf(destinationFileName, ext)) {
                try {
                    val downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    val path = "${downloadsFolder.absolutePath}/$fileName"
                    val file = File(path)
                    if (file.exists()) {
                        FileDeleteUtil.deleteFile(file)
                    }
                } catch (e: Exception) {
                    // An error for one name is logged, and the other name is still tried.
                    AuthLog.logVerbose("WebDownloads", "File not found", RfLogger.Type.LOCAL_ONLY)
                }
            }
        }
        return record
    }

    private suspend fun reconcileRecords(downloader: WebDownloader) {
        // Returns at once when no operation can begin.
        if (!AppDownloadForegroundService.tryBeginOperation()) {
            return
        }
        try {
            val queriedAtGeneration: Long
            val activeQueryIds: List<Long>
            synchronized(downloader.lock) {
                // Generation and the in-progress ids are read together under lock, so the ids
                // belong to that generation.
                queriedAtGeneration = downloader.generation.get()
                activeQueryIds = downloader.snapshotRecords().map { it.downloadId }
            }
            // The manager's incomplete records are fetched outside the lock. Listed ids not among
            // them are then looked up by id.
            val fetchedRecords = downloader.downloadManager.getIncompleteRecords()
            val resolvedIds = fetchedRecords.mapTo(HashSet()) { it.downloadId }
            val unresolvedQueryIds = activeQueryIds.asSequence()
                .filter { it !in resolvedIds }
                .distinct()
                .toList()
            val completedRecords = downloader.downloadManager.getRecords(unresolvedQueryIds)
            val completedIds = completedRecords.mapTo(HashSet()) { it.downloadId }
            // Incomplete records come first, then the looked-up ones; distinctBy keeps the first
            // record per id.
            val records = (fetchedRecords + completedRecords)
                .distinctBy { it.downloadId }

            AuthLog.logVerbose(
                "WebDownloads",
                "Reconcile records=${fetchedRecords.size + completedRecords.size} " +
                    "unresolved=${unresolvedQueryIds.size - completedIds.size}",
                RfLogger.Type.LOCAL_ONLY
            )

            // Every step is applied only while no other change bumped the generation
            val mergedCurrentState = synchronized(downloader.lock) {
                // The incomplete records are merged into the lists first. If generation moved
                // since the read, nothing is written and the run is marked dirty.
                if (queriedAtGeneration == downloader.generation.get()) {
                    downloader.records.mergeDownloads(fetchedRecords.map { it.toAppDownload() })
                    true
                } else {
                    downloader.reconcileDirty.set(true)
                    false
                }
            }
            if (!mergedCurrentState) return

            for (record in records) {
                val reconciledCurrentState = synchronized(downloader.lock) {
                    if (queriedAtGeneration == downloader.generation.get()) {
                        // A record found among the incomplete ones counts as already reported, so
                        // a FAILED one does not update its entry again.
                        downloader.reconcileRecord(
                            record,
                            terminalFailureAlreadyReported = record.downloadId in resolvedIds
                        )
                        true
                    } else {
                        downloader.reconcileDirty.set(true)
                        false
                    }
                }
                if (!reconciledCurrentState) return
            }

            // Ids for which the manager returned nothing are recovered from the file on disk, or
            // dropped.
            for (queryId in unresolvedQueryIds.asSequence().filter { it !in completedIds }) {
                val reconciledCurrentState = synchronized(downloader.lock) {
                    if (queriedAtGeneration == downloader.generation.get()) {
                        downloader.recoverMissingRecord(
                            downloadId = queryId,
                            removeDownloadsNotification = false
                        )
                        true
                    } else {
                        downloader.reconcileDirty.set(true)
                        false
                    }
                }
                if (!reconciledCurrentState) return
            }

            // Observers are told only when the pass had records or unresolved ids to handle.
            if (records.isNotEmpty() || unresolvedQueryIds.isNotEmpty()) {
                downloader.changeSignal.postValue(true)
            }
        } finally {
            AppDownloadForegroundService.endOperation()
        }
    }

    private fun recoverMissingRecord(
        downloadId: Long,
        removeDownloadsNotification: Boolean
    ) {
        // The id stops being active whatever is found on disk.
        activeDownloadIds.remove(downloadId)
        val orphanedTrackedDownload = findRecord(downloadId)
        if (orphanedTrackedDownload != null) {
            val ownedFileName = orphanedTrackedDownload.name
            val fileExtensionDotIndex = ownedFileName.lastIndexOf('.')
            val ext = if (fileExtensionDotIndex != -1 && fileExtensionDotIndex != ownedFileName.length - 1) {
                ownedFileName.substring(0, fileExtensionDotIndex).replace('.', '_') +
                    ownedFileName.substring(fileExtensionDotIndex, ownedFileName.length)
            } else {
                ownedFileName
            }
            // The first of the two candidate names that exists in Downloads is taken as the
            // download's file.
            val ownedFile = linkedSetOf(ownedFileName, ext).firstNotNullOfOrNull { fileName ->
                File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath,
                    fileName
                ).takeIf(File::exists)
            }
            if (ownedFile != null) {
                // If the file is already finished, the in-progress entry is just dropped.
                // Otherwise a finished entry is added with the mime type of its extension and the
                // old creation date, or the current time if that date is not positive.
                val completedFileAlreadyTracked = ownedFile.name in currentFileNames()
                synchronized(records) {
                    records.downloads.remove(orphanedTrackedDownload)
                }
                if (!completedFileAlreadyTracked) {
                    val savedAt = formatNow()
                    val ownedFileExtensionDotIndex = ownedFile.name.lastIndexOf('.')
                    val extension = if (ownedFileExtensionDotIndex != -1 &&
                        ownedFileExtensionDotIndex != ownedFile.name.length - 1
                    ) {
                        ownedFile.name.substring(ownedFileExtensionDotIndex + 1, ownedFile.name.length)
                    } else {
                        ""
                    }
                    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: ""
                    records.addDownload(
                        ownedFile.name,
                        savedAt,
                        mimeType,
                        orphanedTrackedDownload.creationDate.takeIf { it > 0L }
                            ?: System.currentTimeMillis(),
                        downloadId
                    )
                }
                AuthLog.logVerbose(
                    "WebDownloads",
                    "Recovered missing app-managed record downloadId=$downloadId file=${ownedFile.name}",
                    RfLogger.Type.LOCAL_ONLY
                )
                if (removeDownloadsNotification) {
                    changeSignal.postValue(true)
                }
                return
            }
        }
        // With no in-progress entry or no file on disk, any entry is removed and a file under
        // either name is deleted.
        val removedRecord = removeRecordById(downloadId, deleteFileFromStorage = true)
        if (removedRecord != null) {
            AuthLog.logVerbose(
                "WebDownloads",
                "Reconcile removed stale app-managed download ${removedRecord.name}",
                RfLogger.Type.LOCAL_ONLY
            )
        }
        if (removeDownloadsNotification) {
            changeSignal.postValue(true)
        }
    }

    private fun reconcileRecord(
        record: DownloadRecord,
        terminalFailureAlreadyReported: Boolean
    ) {
        val downloadId = record.downloadId
        val state = record.state
        progressTracker.publish(record)
        // A download the user paused is left as it is once its progress has been published.
        if (state == AppDownloadState.PAUSED && record.pauseCause == AppDownloadPauseCause.USER) return
        when (state) {
            // The record is preloaded, so the completion path neither fetches it again nor signals
            // observers; reconcileRecords signals once at the end.
            AppDownloadState.COMPLETED -> checkForCompletedAppManagedDownload(
                downloadId,
                preloadedRecord = record,
                refreshRecord = false
            )
            AppDownloadState.FAILED -> {
                buildFailureMessage(
                    record,
                    refreshRecord = !terminalFailureAlreadyReported
                )
            }
            AppDownloadState.CANCELED -> {
                activeDownloadIds.remove(downloadId)
                removeRecordById(downloadId, deleteFileFromStorage = true)
            }
            else -> {
                // A record that needs a runtime context the manager no longer has cached can't go
                // on, so it is marked failed and reconciled again. The state check stops recursion
                // when the state did not change.
                if (record.requiresRuntimeContext && !downloadManager.hasCachedRecord(downloadId)) {
                    downloadManager.markFailed(downloadId, "Runtime context expired")
                    val reloadedRecord = downloadManager.getRecord(downloadId)
                    if (reloadedRecord != null && reloadedRecord.state != state) {
                        reconcileRecord(reloadedRecord, terminalFailureAlreadyReported = false)
                    }
                } else {
                    // Otherwise the service is restarted for the download. If the start fails, the
                    // download is paused with cause SYSTEM at its current sizes.
                    if (!AppDownloadForegroundService.startDownloadService(appContext, downloadId)) {
                        downloadManager.pauseDownload(
                            downloadId,
                            AppDownloadPauseCause.SYSTEM,
                            "Download service could not start",
                            record.totalBytes,
                            record.bytesDownloaded
                        )
                    }
                    AuthLog.logVerbose(
                        "WebDownloads",
                        "Reconcile restarted active app-managed downloadId=$downloadId state=$state",
                        RfLogger.Type.LOCAL_ONLY
                    )
                }
            }
        }
    }

    private fun checkForCompletedAppManagedDownload(
        downloadId: Long,
        failureObservation: DownloadFailureObservation = DownloadFailureObservation.PASSIVE,
        preloadedRecord: DownloadRecord? = null,
        refreshRecord: Boolean = true
    ) {
        val downloadChangeSignal = changeSignal
        val downloadManager = this.downloadManager
        val activeDownloadIds = this.activeDownloadIds

        // With no record at all, the id is recovered from disk or dropped.
        val record = (preloadedRecord ?: downloadManager.getRecord(downloadId)) ?: run {
            activeDownloadIds.remove(downloadId)
            recoverMissingRecord(downloadId, removeDownloadsNotification = refreshRecord)
            return
        }

        when (record.state) {
            AppDownloadState.COMPLETED -> {
                activeDownloadIds.remove(downloadId)
                val uri = record.localUri?.let { Uri.parse(it) }
                // A completed record without a local uri is marked failed instead.
                if (uri == null) {
                    downloadManager.markFailed(downloadId, "Missing local uri")
                    if (refreshRecord) {
                        downloadChangeSignal.postValue(true)
                    }
                    return
                }

                // The name comes from the uri's last segment, with the record's file name as the
                // fallback.
                val fileName = uri.lastPathSegment ?: record.fileName
                val now = System.currentTimeMillis()
                val trackedDownloads = snapshotRecords()
                val existingFileNames = currentFileNames()
                val trackedDownload = trackedDownloads.firstOrNull { it.downloadId == downloadId }
                val alreadyTrackedByFileName = fileName in existingFileNames
                // Three cases. If an in-progress entry exists, it is replaced by a finished one
                // unless that name is already finished. If only the name is already finished,
                // nothing changes. Otherwise a finished entry is added. A success action follows
                // only when an entry is added.
                val decision = when {
                    trackedDownload != null -> DownloadSuccessDecision(
                        /* shouldRemoveTrackedDownload = */ true,
                        /* shouldAddDownloaded = */ !alreadyTrackedByFileName,
                        /* shouldEmitSuccessAction = */ !alreadyTrackedByFileName,
                        /* creationDate = */ trackedDownload.creationDate
                    )

                    alreadyTrackedByFileName -> DownloadSuccessDecision(
                        /* shouldRemoveTrackedDownload = */ false,
                        /* shouldAddDownloaded = */ false,
                        /* shouldEmitSuccessAction = */ false,
                        /* creationDate = */ null
                    )

                    else -> DownloadSuccessDecision(
                        /* shouldRemoveTrackedDownload = */ false,
                        /* shouldAddDownloaded = */ true,
                        /* shouldEmitSuccessAction = */ true,
                        /* creationDate = */ null
                    )
                }
                val effectiveCreationDate = synchronized(lock) {
                    val knownDownload = if (decision.shouldRemoveTrackedDownload) {
                        removeRecordById(downloadId, deleteFileFromStorage = false)
                    } else {
                        findRecord(downloadId)
                    }
                    // Creation date order: the tracked entry's date, then that of any entry found
                    // now, then the current time.
                    val creationDate = decision.creationDate ?: knownDownload?.creationDate ?: now

                    if (decision.shouldAddDownloaded) {
                        records.addDownload(
                            fileName,
                            formatNow(),
                            record.mimeType,
                            creationDate,
                            downloadId
                        )
                    }
                    bumpGeneration()
                    creationDate
                }

                if (decision.shouldEmitSuccessAction) {
                    // A blocked file is announced only if the download finished within 2 seconds
                    // of its creation date. For example, one created 1.5 s earlier qualifies; one
                    // from long before does not.
                    val showInfoDialog = (Date().time - effectiveCreationDate) <= 2_000L
                    App.appScope.launch(Dispatchers.Default) {
                        val checkResult = runLocalFileCheck(fileName, uri, fileName)
                        if (showInfoDialog &&
                            checkResult.state.ordinal > HarmfulFileCheck.CheckState.DANGER.ordinal
                        ) {
                            postMessage(HarmfulFileBlocked(checkResult, record.fileName))
                        }
                        // A private tab's download leaves the list (and the manager) once checked; its file stays.
                        if (unsavedDownloadIds.remove(downloadId)) {
                            val listed = records.getRecentDownloads().firstOrNull { it?.downloadId == downloadId }
                            removeDownload(listed, deleteFile = false, notifyChanged = false)
                            downloadChangeSignal.postValue(true)
                        }
                    }
                }
            }
            AppDownloadState.FAILED -> {
                // A terminal failure is reported only once per download
                val notifyFailure = downloadId > 0 &&
                    failureObservation == DownloadFailureObservation.TERMINAL_EVENT &&
                    activeDownloadIds.add(downloadId)
                buildFailureMessage(
                    record = record,
                    postMessageIfCurrent = notifyFailure
                )
            }
            AppDownloadState.CANCELED -> {
                activeDownloadIds.remove(downloadId)
                removeRecordById(downloadId, deleteFileFromStorage = true)
            }
            else -> {
                AuthLog.logVerbose(
                    "WebDownloads",
                    "App-managed download still active downloadId=$downloadId state=${record.state}",
                    RfLogger.Type.LOCAL_ONLY
                )
                // The listed entry and its row's progress take the record's state (paused, queued again).
                records.updateDownload(record.toAppDownload())
                progressTracker.publish(record)
            }
        }

        // Callers that batch updates pass refreshRecord false and signal observers themselves.
        if (refreshRecord) {
            downloadChangeSignal.postValue(true)
        }
    }

    private fun buildFailureMessage(
        record: DownloadRecord,
        postMessageIfCurrent: Boolean = false,
        refreshRecord: Boolean = true
    ): String {
        val errorMessage = record.failureReason
        val fileName = record.fileName
        // A failure reason that parses as a security block gives a blocked-file message. Any other
        // failure gets the generic failed text.
        val checkResult = AppDownloadSupport.parseSecurityBlock(errorMessage, record.sourceUrl)
        if (checkResult != null && errorMessage != null) {
            if (refreshRecord) {
                records.updateDownload(record.toAppDownload())
            }
            if (postMessageIfCurrent) {
                postMessage(HarmfulFileBlocked(checkResult, fileName))
            }
            // Returns the block title. The other path returns the manager's failure reason, or the
            // generic text when there is none.
            return appContext.getString(StringIds.downloads_dialog_block_title)
        }
        val message = appContext.getString(StringIds.downloads_file_download_failed, fileName)
        if (postMessageIfCurrent) {
            postMessage(FailureMessage(message))
        }
        if (refreshRecord) {
            records.updateDownload(record.toAppDownload())
        }
        return record.failureReason ?: message
    }

    private fun formatNow(): String {
        val date = Date()
        val locale = LocaleUtils2.getCurrentLocale()
        // Long date and medium time in the current app locale, joined by a space.
        val dateFormat = DateFormat.getDateInstance(DateFormat.LONG, locale).format(date)
        val timeFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM, locale).format(date)
        return "$dateFormat $timeFormat"
    }

    private fun snapshotRecords(): List<ActiveDownloadSnapshot> {
        // Copies the id, creation date and name of each in-progress entry, so callers work on a
        // stable list.
        return records.getDownloads().mapNotNull { record ->
            record?.let {
                ActiveDownloadSnapshot(
                    downloadId = it.downloadId,
                    creationDate = it.creationDate,
                    fileName = it.name
                )
            }
        }
    }

    private fun postMessage(message: Failure) {
        messages.postValue(OneTimeEvent(message))
    }
}
