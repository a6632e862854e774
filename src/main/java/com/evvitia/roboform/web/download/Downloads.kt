/*
 * Keeps two in-memory lists of download entries: one for active downloads and one for recent
 * downloads. Only the recent list is saved, to shared preferences, as five parallel JSON arrays
 * with one array per field. Creating the object starts a background load on the app scope, and
 * addRecentDownload loads first if that has not happened yet. All methods and the init block lock
 * on the same instance, so loading, adding and removing never interleave. Index lookups return
 * null instead of throwing when the position is out of range.
 */
package com.evvitia.roboform.web.download

import android.content.Context
import android.os.Environment
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.util.SharedPreferencesManager
import fileutils.deleteQuietly
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.Collections
import java.util.Date
import org.json.JSONArray

class Downloads(val context: Context) {

    /**
     * Active entries are never written by saveDownloads, so this list exists only in memory.
     */
    val downloads: MutableList<DownloadEntry?> = Collections.synchronizedList(ArrayList<DownloadEntry?>())
        @Synchronized
        get

    val recentDownloads: MutableList<DownloadEntry> = Collections.synchronizedList(ArrayList<DownloadEntry>())
        @Synchronized
        get

    /**
     * Set at the very start of loadDownloads, so a load that fails partway is not tried again.
     */
    private var loaded = false

    class DownloadEntry(val name: String,
                        val status: String?,
                        val type: String,
                        val dwnId: Long = -1,
                        val creationDate: Long = -1) {

        /* ktlint-disable */
        override fun toString(): String {
            return "Download(name=$name, status=$status, type=$type, dwnId=$dwnId, creationDate=$creationDate)"
        }
        /* ktlint-enable */

        /* ktlint-disable */
        override fun equals(other: Any?): Boolean {
            // All five fields must match, so removing by entry needs an instance with the same
            // name, status, type, id and date.
            if (this === other) return true
            if (other !is DownloadEntry) return false

            if (name != other.name) return false
            if (status != other.status) return false
            if (type != other.type) return false
            if (dwnId != other.dwnId) return false
            if (creationDate != other.creationDate) return false

            return true
        }
        /* ktlint-enable */

        /* ktlint-disable */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + (status?.hashCode() ?: 0)
            result = 31 * result + (type.hashCode())
            result = 31 * result + (dwnId.hashCode())
            result = 31 * result + (creationDate.hashCode())
            return result
        }

        /* ktlint-enable */
    }

    /**
     * Loading runs in the background, so recentDownloads stays empty until it finishes, unless
     * addRecentDownload loads it first.
     * loadDownloads clears the list before refilling it.
     */
    init {
        App.appScope.launch(Dispatchers.IO) {
            // Locks on the Downloads instance, the same monitor that @Synchronized methods use, so
            // this load and addRecentDownload cannot both run loadDownloads.
            synchronized(this@Downloads) { if (!loaded) loadDownloads(context) }
        }
    }

    @Synchronized
    fun addRecentDownload(name: String?, status: String, mediaType: String, creationDate: Long) {
        if (!loaded) loadDownloads(context)
        if (name != null && name != "") {
            // Inserting at index 0 keeps the newest entry first, and dwnId keeps its default of
            // -1. A null or empty name adds nothing, but the list is still saved.
            recentDownloads.add(0, DownloadEntry(name, status, mediaType, creationDate = creationDate))
        }
        saveDownloads(context)
    }

    @Synchronized
    fun addDownload(filename: String, status: String, mediaType: String, downloadId: Long) {
        // The creation date is the current time in milliseconds.
        downloads.add(DownloadEntry(filename, status, mediaType, downloadId, Date().time))
    }

    @Synchronized
    fun getRecentDownload(position: Int): DownloadEntry? {
        // For an empty list the range is 0..-1, which is empty, so every position gives null.
        return if (position in 0..(recentDownloads.size - 1)) {
            recentDownloads[position]
        } else null
    }

    @Synchronized
    fun getRecentDownloadCount(): Int {
        return recentDownloads.size
    }

    @Synchronized
    fun getDownload(position: Int): DownloadEntry? {
        return if (position in 0..(downloads.size - 1)) {
            downloads[position]
        } else null
    }

    @Synchronized
    fun getDownloadCount(): Int {
        return downloads.size
    }

    @Synchronized
    fun loadDownloads(context: Context) {
        loaded = true
        try {
            // The preferences file name comes from MAX_SIZE_TAG, and each field's array is stored
            // under its own key.
            val prefs = SharedPreferencesManager.getSharedPreferences(context, MAX_SIZE_TAG, Context.MODE_PRIVATE)
            val fileN = JSONArray(prefs.getString(NAME_TAG, "[]"))
            val fileS = JSONArray(prefs.getString(STATUS_TAG, "[]"))
            val fileT = JSONArray(prefs.getString(TYPE_TAG, "[]"))
            val fileI = JSONArray(prefs.getString(ID_TAG, "[]"))
            val fileTime = JSONArray(prefs.getString(TIME_TAG, "[]"))
            recentDownloads.clear()
            // The name array sets the count, and index i is read from every array. An empty array
            // gives a default value. A non-empty array that is too short gives -1 for id and time.
            // For status or type it throws, which ends the loop with only the entries read so far.
            for (i in 0..(fileN.length() - 1)) {
                val mediaType = if (fileT.length() == 0) "" else fileT.getString(i) ?: ""
                val id = try {if (fileI.length() == 0) -1L else fileI.getLong(i)}
                catch (ex: Exception) {-1L}
                val time = try {if (fileTime.length() == 0) -1L else fileTime.getLong(i)}
                catch (ex: Exception) {-1L}
                val status = if (fileS.length() == 0) "" else fileS.getString(i)
                recentDownloads.add(DownloadEntry(fileN.getString(i),
                        status,
                        mediaType,
                        id,
                        time))
            }
        } catch (ex: Exception) {
            RfLogger.logException(TAG, ex)
        }
    }

    @Synchronized
    fun removeDownloadAndFile(entry: DownloadEntry?, deleteFile: Boolean) {
        RfLogger.debug(TAG, "removeDownloaded=$entry + $deleteFile")
        try {
            if (deleteFile) {
                val filename = downloadDirectory + "/" + entry?.name
                val file = File(filename)
                // Any throwable here is logged as "File not found", and the entry is still removed
                // from the list below. This method does not persist the change, so saveDownloads
                // must be called afterwards.
                val result = file.deleteQuietly()
                RfLogger.debug(TAG, "File deleted=$result")
            }
        } catch (t: Throwable) {
            RfLogger.debug(TAG, "File not found")
        }
        recentDownloads.remove(entry)
    }

    @Synchronized
    fun removeDownload(entry: DownloadEntry?): Boolean {
        return downloads.remove(entry)
    }

    @Synchronized
    fun removeDownloadByName(filename: String): Boolean {
        var deleteEntry: DownloadEntry? = null

        // The loop does not stop early, so with duplicate names the last match is removed. With no
        // match, null is passed, which returns false unless the list holds a null.
        for (entry in downloads) {
            if (entry?.name == filename) {
                deleteEntry = entry
            }
        }
        return removeDownload(deleteEntry)
    }

    @Synchronized
    fun saveDownloads(context: Context) {
        try {
            val prefs = SharedPreferencesManager.getSharedPreferences(context, MAX_SIZE_TAG, Context.MODE_PRIVATE)
            val fileN = JSONArray()
            val fileS = JSONArray()
            val fileT = JSONArray()
            val fileI = JSONArray()
            val fileTime = JSONArray()
            // Each field goes into its own array at the same index, which is the layout
            // loadDownloads reads back in parallel.
            for (entry in recentDownloads) {
                fileN.put(entry.name)
                fileS.put(entry.status)
                fileT.put(entry.type)
                fileI.put(entry.dwnId)
                fileTime.put(entry.creationDate)
            }
            val editor = prefs.edit()
            editor.putString(NAME_TAG, fileN.toString())
            editor.putString(STATUS_TAG, fileS.toString())
            editor.putString(TYPE_TAG, fileT.toString())
            editor.putString(ID_TAG, fileI.toString())
            editor.putString(TIME_TAG, fileTime.toString())
            // apply writes asynchronously, so a write failure is not caught by this try block.
            editor.apply()
        } catch (ex: Exception) {
            RfLogger.error(TAG, "error saving downloads", ex)
        }
    }

    companion object {
        private const val TAG = "DownloadsSingleton"

        private const val NAME_TAG = "downloadedFileName"
        private const val STATUS_TAG = "downloadedFileStatus"
        private const val TYPE_TAG = "downloadedFileType"
        private const val ID_TAG = "downloadedIDs"
        private const val TIME_TAG = "downloadedTimestamps"

        private const val MAX_SIZE_TAG = "downloads_list"

        /**
         * Computed on every access from the public Downloads directory, and used to build the path
         * of a file being deleted.
         */
        val downloadDirectory: String
            get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
    }
}
