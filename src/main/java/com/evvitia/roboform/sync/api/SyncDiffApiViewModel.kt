package com.evvitia.roboform.sync.api

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.rffs.SyncConfirmData
import com.evvitia.roboform.sync.RFlibSync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.Logger6

class SyncDiffApiViewModel(application: Application) : AndroidViewModel(application) {

    private var syncJob: Job? = null
    private val mutableResult = MutableLiveData<Result<List<SyncConfirmData>>>()
    val result: LiveData<Result<List<SyncConfirmData>>>
        get() = mutableResult

    /**
     * Get list with available changes between remote and local storage, which can be resolved
     * using the API
     */
    fun requestSyncDiffItems() {
        // Skip while a previous request is still running
        if (syncJob?.isCancelled == false && syncJob?.isCompleted != true) return
        syncJob = viewModelScope.launch(Dispatchers.IO) {
            val items = arrayListOf<SyncConfirmData>()
            var sibError: Throwable? = null
            val count = RFlibSync.syncPairAdapterGetCount()
            AppLogger.logVerbose(SyncDiffApiViewModel::class.java.simpleName, "Count of changes $count")
            for (i in 0 until count) {
                try {
                    val syncConfirmData = RFlibSync.syncPairAdapterGetItem(i)
                    AppLogger.logVerbose(SyncDiffApiViewModel::class.java.simpleName, "Sync confirm data ${syncConfirmData.objectName}")
                    // Recycle and GUID confirmations are not offered for resolving
                    when (syncConfirmData.action) {
                        66, 68, 67, 34, 36, 35, 18 -> {}
                        else -> items.add(syncConfirmData)
                    }
                } catch (e: Throwable) {
                    // A failing item does not stop the loop, and only the last error is kept.
                    sibError = e
                    Logger6.logErrorDetail(SyncDiffApiViewModel::class.java.simpleName, e)
                }
            }

            // Failure is reported only when nothing was collected, so a partial list is still
            // published as success.
            if (items.isEmpty() && sibError != null) {
                // LiveData value must be set on the main thread.
                withContext(Dispatchers.Main) {
                    mutableResult.value = Result.failure(sibError)
                }
            } else {
                withContext(Dispatchers.Main) {
                    mutableResult.value = Result.success(items)
                }
            }
        }
    }

    /**
     * Resolve conflict for the local_changes
     * @param syncDirection
     */
    fun resolveSyncConflicts(syncDirection: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Waits for any running diff request, so conflicts are not resolved while items are
            // being read and the refresh below is not skipped.
            syncJob?.join()
            runCatching {
                RFlibSync.resolveConflicts(syncDirection)
            }.onSuccess {
                // Reloads the diff list so the result reflects the resolved state.
                withContext(Dispatchers.Main) {
                    syncJob?.cancelAndJoin()
                    requestSyncDiffItems()
                }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    // The original exception is replaced by DirectionError.
                    mutableResult.value = Result.failure(DirectionError())
                }
            }
        }
    }

    /** For Java observers of [result], which get each Result boxed: its list, null when it failed. */
    @Suppress("UNCHECKED_CAST")
    fun itemsOf(result: Any?): List<SyncConfirmData>? = (result as Result<List<SyncConfirmData>>).getOrNull()

    /** For Java observers of [result]: the failure, null when it succeeded. */
    fun errorOf(result: Any?): Throwable? = (result as Result<*>).exceptionOrNull()

    class DirectionError : SibErrorInfo()
}
