/*
 * Lists the log files kept under the app's home directory and a per-user directory, and shares the
 * entries marked selected through an email chooser. onCreate derives the directory paths from the
 * home path and from a login hash fetched in a coroutine. loadLogFiles scans those directories
 * into logFileList, and showSortedLogFiles hands a name-sorted copy to the adapter. After
 * recreation the list comes back from the saved-instance bundle rather than from a rescan. The
 * button handler runs collectLogUris on a background dispatcher to copy the chosen files into a
 * cache folder, then switches to the main thread to open the chooser or a message dialog.
 */
package com.evvitia.roboform.settings.logs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.coroutineScope
import com.evvitia.roboform.App
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.BaseDialog
import com.evvitia.lib_util.Compatibility
import dev.tornelor.common.contextprovider.a
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.CommonStringIds
import unnamed.DialogFactory
import com.evvitia.lib_util.ExceptionsCatcher
import unnamed.LayoutIds
import com.evvitia.roboform.dataproviders.LogFileAdapter
import unnamed.LogFilesBinding
import com.evvitia.lib_util.util.logs.RfLogger
import unnamed.StringResourceIds2
import unnamed.PathUtils

class LogListActivity : ProtectedFragmentsActivity() {
    /**
     * Holds a directory name built from the login hash. It stays empty until the hash arrives, and
     * while empty loadLogFiles skips the archived-log search.
     */
    private var userLogDir = ""
    private lateinit var binding: LogFilesBinding
    private lateinit var logFileList: ArrayList<LogFileInfo>
    /**
     * Holds the home path with separators turned into dashes, so it can be used as one directory
     * name under mirrorsRoot.
     */
    private var sanitizedPath = ""
    private var mirrorsRoot = ""
    /**
     * Holds the cache folder where selected logs are copied before sharing. It ends with a slash
     * because file names are appended to it directly.
     */
    private var sendLogsDir: String? = null
    private lateinit var adapter: LogFileAdapter
    override fun getLogTag() = "LogListActivity"

    override fun showDialogFragment(dialog: BaseDialog): Boolean {
        val name = dialog.getDialogName()
        try {
            // Flushing pending transactions first lets findFragmentByTag see a dialog with the
            // same name that was committed but not yet applied.
            supportFragmentManager.executePendingTransactions()
        } catch (e: IllegalStateException) {
            RfLogger.logErrorDetail(getLogTag(), e)
        }
        val ft = supportFragmentManager.beginTransaction()
        // Removing an existing fragment with the same tag keeps only one copy of the dialog on
        // screen.
        supportFragmentManager.findFragmentByTag(name)?.let {
            ft.remove(it)
        }
        // Container id 0 adds the dialog without placing it in any view.
        ft.add(0, dialog, name)
        // Allowing state loss lets the dialog be shown even after the activity state has been
        // saved, for example when this is called from a coroutine.
        ft.commitAllowingStateLoss()
        LockTimer.updateLockTimer()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When a child activity returns 1017, the same code is passed on to this activity's caller
        // and this screen closes.
        if (resultCode == 1017) {
            setResult(1017, Intent())
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.log_files)
        binding = DataBindingUtil.inflate(layoutInflater, LayoutIds.log_files, null, false)
        setContentView(binding.root)
        supportActionBar?.title = getString(StringResourceIds2.a_logs_title)
        // Fetching the login hash suspends, so the user-specific directory is only known later.
        // For a fresh start, the list is then rebuilt to include archived logs.
        lifecycle.coroutineScope.launch {
            val loginHash = RFlib.getLoginHashSuspended()
            if (loginHash != "") {
                userLogDir = "https-sync.example-users-$loginHash"
                // A restored list was built with the hash and holds the user's checks; it is kept.
                if (savedInstanceState == null && ::logFileList.isInitialized) {
                    loadLogFiles()
                    showSortedLogFiles()
                }
            }
        }

        mirrorsRoot = "${PathUtils.addTrailingSlash(HomeDir.getCurrentHomePath())}_mirrors_/"

        // For example, "/data/user/0/app/files" becomes "-data-user-0-app-files". A final "--"
        // pass collapses doubles created when a ":" sits next to a "/".
        sanitizedPath = HomeDir.getCurrentHomePath()
            .replace("://", "-")
            .replace(":", "-")
            .replace("/", "-")
            .replace("\\", "-")
            .replace("--", "-")

        ArrayList<LogFileInfo>()
        adapter = LogFileAdapter()

        // After recreation, loadLogFiles is skipped because onRestoreInstanceState, which runs
        // after onCreate, supplies the saved list.
        if (savedInstanceState == null) {
            loadLogFiles()
        }

        val context: Context = App.appContext ?: a.b()
        sendLogsDir = context.cacheDir?.absolutePath
        sendLogsDir?.apply {
            sendLogsDir = "${sendLogsDir}/logs_for_send/"
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The Up button returns code 1017, just as a child returning 1017 does in
            // onActivityResult.
            setResult(1017, Intent())
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds the list in three steps: local ".log" files, then archived ones, then a LogCat entry
     * with an empty path that collectLogUris turns into a fresh logcat dump.
     */
    private fun loadLogFiles() {
        val logFileInfoList = ArrayList<LogFileInfo>()
        val localLogsDir = File(mirrorsRoot + sanitizedPath)

        // search local files
        if (localLogsDir.exists() && localLogsDir.isDirectory) {
            localLogsDir.listFiles()?.forEach {
                if (it.name.endsWith(".log")) {
                    logFileInfoList.add(
                        LogFileInfo(
                            it.name, "$localLogsDir/${it.name}", true
                        )
                    )
                }
            }
        }
        // search archived files
        if (userLogDir != "") {
            // Archived entries are added only when no entry with the same name is already present,
            // so a local file wins over an archived file with the same name.
            val arhiveLogsDir = File(mirrorsRoot + userLogDir)
            if (arhiveLogsDir.exists() && arhiveLogsDir.isDirectory) {
                arhiveLogsDir.listFiles()?.forEach { file ->
                    if (file.name.endsWith(".log")) {
                        var exist = false
                        for (item in logFileInfoList) {
                            if (item.name.contentEquals(file.name)) {
                                exist = true
                                break
                            }
                        }
                        if (!exist) {
                            val pFile =
                                "$arhiveLogsDir/${file.name}"
                            logFileInfoList.add(
                                LogFileInfo(
                                    file.name, pFile, false
                                )
                            )
                        }
                    }
                }
            }
        }
        // adds LogCat file
        logFileInfoList.add(
            LogFileInfo(
                LOGCAT_FILE_NAME
                , "", true
            )
        )
        // trimToSize runs after the assignment, and it still trims logFileList because both names
        // refer to the same list.
        logFileList = logFileInfoList
        logFileInfoList.trimToSize()
    }

    override fun onResume() {
        super.onResume()
        // collects the selected logs and offers to send them
        binding.closeButton.setOnClickListener {
            lifecycle.coroutineScope.launch(Dispatchers.Default) {
                collectLogUris()
            }
        }
        binding.list.adapter = adapter

        // Nothing is shown while the list is empty. Once loaded, the list always holds at least
        // the LogCat entry.
        logFileList.takeIf { it.size > 0 }?.let { showSortedLogFiles() }
    }

    private fun showSortedLogFiles() {
        // Sorting a clone leaves logFileList in scan order. The adapter holds the clone, so
        // sorting it before notifyDataSetChanged still reaches the view. With natural string
        // order, "LogCat" sorts before "app.log" because uppercase letters come first.
        val sortedList = logFileList.clone() as ArrayList<LogFileInfo>
        adapter.logFileList = sortedList
        sortedList.sortWith(compareBy<LogFileInfo> { info -> info.name })
        adapter.notifyDataSetChanged()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        AppLogger.logMethodEnter()
        logFileList.takeIf {
            logFileList.size > 0
        }?.let {
            // The list is stored only when it is non-empty. A missing key makes
            // onRestoreInstanceState keep whatever list it already has.
            outState.putSerializable(LOGFILELIST_KEY, logFileList)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        AppLogger.logMethodEnter()
        try {
            if (savedInstanceState.containsKey(LOGFILELIST_KEY)) {
                logFileList = savedInstanceState.getSerializable(LOGFILELIST_KEY) as ArrayList<LogFileInfo>
            }
        } catch (ex: Exception) {
            // If the stored value cannot be read or cast, the directories are scanned again.
            loadLogFiles()
        }
    }

    private suspend fun collectLogUris() {
        val filesUris = run {
            val logUriArray = ArrayList<Uri>()
            try {
                // Deleting and recreating the folder on every send leaves only the copies made in
                // this run.
                sendLogsDir?.let {
                    val tempFolder = File(it)
                    if (tempFolder.isDirectory && tempFolder.exists()){
                        deleteRecursive(tempFolder)
                    }
                    tempFolder.mkdir()
                }
            } catch (e: Exception) {
            }
            val count = adapter.getCount()
            for (i in 0 until count) {
                val logFileinfo = adapter.getItem(i) as LogFileInfo?
                if (logFileinfo!!.selected) {
                    if (logFileinfo.name.equals(LOGCAT_FILE_NAME,
                            ignoreCase = false
                        )
                    ) {
                        // The logcat text is saved to the storage path when possible, and to
                        // filesDir if that save fails. If the text is empty or both saves fail,
                        // fName stays empty and nothing is added.
                        val log = ExceptionsCatcher.getInstance()
                        var fName = ""
                        val logcatT = log.getLogcatCache(null)
                        AppLogger.logVerbose("ExceptionsCatcher", "LOG  = $logcatT")
                        if (logcatT != "") {
                            val storageName =
                                Compatibility.getStoragePath(this@LogListActivity) + "/$LOGCAT_FILE_NAME.log"
                            AppLogger.logVerbose("ExceptionsCatcher", "fName 1  = $storageName")
                            if (log.saveLogcat(storageName, logcatT)) {
                                fName = storageName
                            } else {
                                val filesDirName =
                                    this@LogListActivity.filesDir.absolutePath + "/$LOGCAT_FILE_NAME.log"
                                AppLogger.logVerbose("ExceptionsCatcher", "fName 2  = $filesDirName")
                                if (log.saveLogcat(filesDirName, logcatT)) {
                                    fName = filesDirName
                                }
                            }
                        }
                        if (fName.length > 2) {
                            logUriArray.add(Uri.parse("file://" + fName))
                        }
                    } else {
                        val path = logFileinfo.path
                        var prefix = ""
                        // The prefix follows the flag passed in loadLogFiles, which is true for
                        // local files. For example, an archived "sync.log" is copied to
                        // sendLogsDir + "remote_sync.log".
                        prefix = if (logFileinfo.archived) {
                            "local_"
                        } else {
                            "remote_"
                        }

                        File(path).takeIf {
                            it.exists()
                        }?.run {
                            val fromFile = File(absolutePath)
                            val toFile = File("${sendLogsDir}${prefix}${fromFile.name}")
                            var uri: String? = null
                            if (fromFile.exists()) {
                                try {
                                    FileInputStream(fromFile).use { isStuff ->
                                    FileOutputStream(toFile).use { osStuff ->
                                    val buff = ByteArray(1024)
                                    var nbin: Int
                                    // read returns -1 at end of file, which ends the loop. Each
                                    // pass writes only the nbin bytes actually read into the
                                    // 1024-byte buffer.
                                    while (isStuff.read(buff).also { nbin = it } > 0) {
                                        osStuff.write(buff, 0, nbin)
                                    }
                                    }
                                    }
                                    uri = toFile.absolutePath
                                } catch (e: IOException) {
                                    uri = null
                                }
                            }
                            if (!uri.isNullOrEmpty()) {
                                logUriArray.add(Uri.parse("file://$uri"))
                            }
                        }
                    }
                }
            }
            logUriArray
        }

        // The chooser and the dialog must be started on the main thread.
        withContext(Dispatchers.Main) {
            if (filesUris.isNotEmpty()) {

                Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                    putExtra(Intent.EXTRA_SUBJECT, getString(StringResourceIds2.log_mail_title))
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(StringResourceIds2.report_email)))
                    putExtra(Intent.EXTRA_TEXT, ExceptionsCatcher.getDeviceInfo())
                    type = "text/plain"
                    if (filesUris.isNotEmpty()) {
                        val files = ArrayList<Uri>()
                        for (file in filesUris) {
                            file.path?.run {
                                files.add(FileProvider.getUriForFile(this@LogListActivity,
                                    "com.evvitia.roboform.file_provider", File(this)))
                            }
                        }
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
                        startActivity(
                            Intent.createChooser(
                                this,
                                getString(CommonStringIds.error_send_dialog_send_mail)
                            )
                        )
                        // The activity reports RESULT_OK and closes as soon as the chooser is
                        // started, without waiting for the send itself.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            } else {
                // With nothing selected or nothing copied, a cancelable message dialog is shown
                // instead.
                val res: Resources = resources
                val dialog = DialogFactory.createMessageDialog(res)
                val params = dialog.params
                params.isCancelable = true
                params.message = res.getString(StringResourceIds2.log_nothing)
                params.negativeButtonText = res.getString(StringResourceIds2.cancel)
                AppLogger.logMethodEnter()
                runOnUiThread {
                    showDialogFragment(dialog)
                }
            }
        }
    }

    companion object {

        const val defaultCode = 0

        private const val LOGFILELIST_KEY =
            "com.evvitia.roboform.loglistactivity.model_bundle"

        private const val LOGCAT_FILE_NAME = "LogCat"

        /**
         * Deletes depth-first, removing children before their directory. The first failed delete,
         * or a directory whose listing returns null, stops the walk and returns false, which can
         * leave part of the tree behind. For example, a folder holding one file deletes the file,
         * then the folder, and returns true.
         */
        fun deleteRecursive(fileOrDirectory: File): Boolean {
            if (fileOrDirectory.isDirectory) {
                val listFiles = fileOrDirectory.list() ?: return false
                for (child in listFiles) {
                    if (!deleteRecursive(File(fileOrDirectory, child))) {
                        return false
                    }
                }
            }
            return fileOrDirectory.delete()
        }
    }
}
