/*
 * Imports a user-chosen CSV document into a destination folder and reports progress and results
 * through LiveData. Call setSourceUri before confirmImport, because sourceUri is lateinit, and
 * call setDestinationFolder to choose the folder. confirmImport sets PROGRESS, then on the IO
 * dispatcher it checks login, opens the URI and copies the document into the cache directory.
 * copyDescriptor then passes the copy to importCsv, which calls RFlib.importFromCsv. Outcomes
 * reach status as SUCCESS or ERROR, and a success also fills successReport and reloads the file
 * system provider.
 */
package com.evvitia.roboform.rf_import

import android.app.Application
import android.content.ContentResolver
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.filesystem.provider.ReloadData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.channels.Channels
import unnamed.AppComponents2

class ImportFromCvsViewModel(application: Application) : AndroidViewModel(application) {
    // The app's one file system provider, the one its screens show.
    val fileSystemProvider: FileSystemProvider =
        AppComponents2.a(application).fileSystemModule.fileSystemProvider.get()

    /**
     * Holds the latest import state. PROGRESS is set directly on the calling thread, and every
     * later state is posted from the background coroutine.
     */
    private val status = MutableLiveData<Status>()
    /**
     * The empty start value is posted rather than set, so value may still be null at first;
     * importCsv treats both null and empty as the root "/".
     */
    private val destinationFolder = MutableLiveData<String>().apply { postValue("") }
    @JvmField
    val showingDestinationFolderLiveData: LiveData<String> = destinationFolder.switchMap {
        liveData {
            // An empty destination stands for the home folder
            if (it == "") {
                emit(getApplication<App>().getString(R.string.home_folder_name))
            } else {
                emit(it)
            }
        }
    }
    private val successReport = MutableLiveData<SuccessReport>()
    private lateinit var sourceUri: Uri

    /**
     * Both channels are opened before the try, so a failure while opening the destination
     * propagates to the caller instead of becoming an ERROR status.
     */
    private suspend fun copyDescriptor(fileDescriptor: FileDescriptor, destination: File) {
        val inChannel = FileInputStream(fileDescriptor).channel
        val outChannel = FileOutputStream(destination).channel
        try {
            // Copies the whole source until end of stream. On failure it reports ERROR and returns
            // before importing, and the finally block closes both channels either way.
            Channels.newInputStream(inChannel).copyTo(Channels.newOutputStream(outChannel))
        } catch (e: Throwable) {
            status.postValue(
                Status(State.ERROR, e.message))
            return
        } finally {
            inChannel.close()
            outChannel.close()
        }
        // Reached only when the copy finished without throwing.
        importCsv(destination.path)
    }

    private suspend fun importCsv(filePath: String) {
        // For example, a destination of "" or null becomes "/" and "abc" stays "abc".
        val folderId =
            if (TextUtils.isEmpty(destinationFolder.value)) "/" else destinationFolder.value!!
        val report = SuccessReport()
        val errorInfo = SibErrorInfo()
        // On true, everything is reloaded so views show the imported items, and successReport is
        // posted before SUCCESS.
        if (RFlib.importFromCsv(filePath, folderId, report, errorInfo)) {
            fileSystemProvider.reloadAsync(listOf(ReloadData.ALL))
            successReport.postValue(report)
            status.postValue(Status(State.SUCCESS))
        } else {
            status.postValue(
                Status(State.ERROR, errorInfo.errorMessage))
        }
    }

    fun confirmImport(contentResolver: ContentResolver) {
        // This uses the value setter rather than postValue, so confirmImport must run on the main
        // thread.
        status.value = Status(State.PROGRESS)

        viewModelScope.launch(Dispatchers.IO) {
            val errorInfo = SibErrorInfo()
            // Stops before touching the document when no account is logged in.
            if (!RFlib.isLoggedIn(errorInfo)) {
                status.postValue(
                    Status(State.ERROR, errorInfo.message))
                return@launch
            }

            val parcelFileDescriptor: ParcelFileDescriptor?
            try {
                parcelFileDescriptor =
                    contentResolver.openFileDescriptor(sourceUri, "r")
            } catch (e: Throwable) {
                e.printStackTrace()
                status.postValue(
                    Status(State.ERROR, getApplication<App>().getString(R.string.not_logged_in_toast)))
                return@launch
            }
            // openFileDescriptor may return null instead of throwing, so both outcomes are
            // handled.
            if (parcelFileDescriptor == null) {
                status.postValue(
                    Status(State.ERROR, getApplication<App>().getString(R.string.not_logged_in_toast)))
                return@launch
            }
            // Copy the chosen document into the cache directory before importing it
            val cacheDir = App.appContext?.cacheDir
            // The last path segment becomes the cache file name, so "/document/x/a.csv" gives
            // "a.csv". "import.csv" is used only when the URI has no path.
            val csvFilename = sourceUri.path?.split('/')?.last() ?: "import.csv"
            val csvPath = "$cacheDir/${csvFilename}"
            val file = File(csvPath)
            // Removes any file left from an earlier import under the same name.
            file.delete()
            val csvFileDirectory = File(file.parent)
            csvFileDirectory.createNewFile()
            try {
                copyDescriptor(parcelFileDescriptor.fileDescriptor, file)
            } finally {
                // The cached copy is removed whether the import succeeded, failed or threw.
                file.delete()
            }
        }
    }

    /**
     * Returns the mutable holder itself, so callers can observe it and also write to it.
     */
    fun getStatus(): MutableLiveData<Status> {
        return status
    }

    fun getSuccessReport(): MutableLiveData<SuccessReport> {
        return successReport
    }

    fun setSourceUri(uri: Uri) {
        sourceUri = uri
    }

    fun setDestinationFolder(destinationFolder: String) {
        this.destinationFolder.postValue(destinationFolder)
    }

    fun getDestinationFolder(): String? = this.destinationFolder.value

    enum class State {
        SUCCESS, PROGRESS, ERROR
    }

    data class Status(
        val state: State,
        val errorMsg: String? = null
    )

    /**
     * The counts are vars, so they can be filled in after the report is constructed and passed to
     * RFlib.importFromCsv.
     */
    data class SuccessReport(
        var loginsLoaded: Int = 0,
        var bookmarksLoaded: Int = 0,
        var loginsRepeated: Int = 0,
        var bookmarksRepeated: Int = 0
    )
}
