/*
 * Handles the security center's menu actions on a file path: it opens the item, adds it to or
 * removes it from the security score through passwordAudit, or passes the path on through
 * deleteDuplicated. The two score requests run on the IO dispatcher, each in its own job. status
 * receives true as each request starts and false only when the audit call fails. The audit and
 * file system dependencies are injected from the app component when the object is built.
 */
package com.evvitia.roboform.tools.securecenter.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.ActivityLifecycleTracker
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.tools.host.ui.ToolsActivity
import dev.tornelor.common.contextprovider.AndroidContext
import com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl as PasswordAudit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AppComponentHolder as EventBus
import unnamed.SingleLiveEvent
import unnamed.ViewIds2 as RId

open class SecurityCenterBaseViewModel(app: Application, id: Long) : AndroidViewModel(app) {
    companion object {
        private const val TAG = "SecurityCenterBaseViewModel"
    }

    /**
     * Filled in by the injection in init, so neither field may be read before construction
     * finishes.
     */
    @Inject
    lateinit var passwordAudit: PasswordAudit
    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    /**
     * Each score operation keeps only its latest job, so a new request of the same kind cancels
     * the one still running.
     */
    private var includeJob: Job? = null
    private var excludeJob: Job? = null

    /**
     * SingleLiveEvent delivers each posted value once; postValue lets the IO coroutines update it
     * from a background thread.
     */
    private val mutableStatus = SingleLiveEvent<Boolean>()
    val status: LiveData<Boolean> = mutableStatus
    /**
     * Carries the path of a delete-duplicated request; this class only posts the path and leaves
     * the deletion to whoever observes it.
     */
    private val mutableDeleteDuplicated = SingleLiveEvent<String>()
    val deleteDuplicated: LiveData<String> = mutableDeleteDuplicated
    var currentPath: String = ""
    var selectedId: Long = -1

    init {
        EventBus.getAppComponent().inject(this)
    }

    fun excludeFromSecurityScore(path: String) {
        mutableStatus.postValue(true)
        excludeJob?.cancel()
        excludeJob = viewModelScope.launch(Dispatchers.IO) {
            val sibErrorInfo = SibErrorInfo()
            // The audit call reports success as a Boolean and writes failure details into
            // sibErrorInfo, which the error log below uses.
            val res = passwordAudit.removeFromSecurityScore(path, sibErrorInfo) as Boolean
            if (res) {
                RfLogger.log(
                    TAG,
                    "removeFromSecurityScore:success"
                )
            } else {
                RfLogger.logError(
                    TAG,
                    "removeFromSecurityScore",
                    sibErrorInfo
                )
                // A successful call posts nothing more, so observers see true followed by false
                // only when the call fails.
                mutableStatus.postValue(false)
            }
        }

    }

    fun includeInSecurityScore(path: String) {
        mutableStatus.postValue(true)
        includeJob?.cancel()
        includeJob = viewModelScope.launch(Dispatchers.IO) {
            val sibErrorInfo = SibErrorInfo()
            val res = passwordAudit.includeInSecurityScore(path, sibErrorInfo) as Boolean
            if (res) {
                RfLogger.log(
                    TAG,
                    "includeInSecurityScore:success"
                )
            } else {
                RfLogger.logError(
                    TAG,
                    "includeInSecurityScore",
                    sibErrorInfo
                )
                mutableStatus.postValue(false)
            }
        }

    }

    /**
     * Action ids are menu view ids; an id that matches no branch is ignored.
     */
    fun onMenuAction(path: String, action: Int) {
        when (action) {
            RId.menu_file_show -> {
                showItem(path)
            }

            RId.excludeFromSecurityScore -> {
                excludeFromSecurityScore(path)
            }

            RId.includeInSecurityScore -> {
                includeInSecurityScore(path)
            }

            RId.deleteDuplicated -> {
                mutableDeleteDuplicated.postValue(path)
            }
        }
    }

    fun showItem(path: String) {
        // This runs on viewModelScope's default main dispatcher, so both the lookup and the
        // activity call happen on the main thread.
        viewModelScope.launch {
            val item = FileItem.getFileItem(path, SibErrorInfo())
            // A path that resolves to no item does nothing, and so does a missing activity; any
            // activity other than ToolsActivity fails the cast.
            if (item != null) {
                // Falls back to the activity known to the application context when none is tracked
                (ActivityLifecycleTracker.getCurrentActivity() ?: AndroidContext.activity)?.also {
                    (it as ToolsActivity).showFileItem(item)
                }
            }
        }
    }


}
