package unnamed

import android.content.Context
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib

/**
 * Checks, before an editor loads a file item, that the item's path still names a file in the
 * app's file system (it may have been moved or deleted by a sync since the list was shown).
 */
class FilePathChecker private constructor() {

    /** True when [path] is set and the file exists; false for an empty path or a missing file. */
    fun check(context: Context, path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        return RFlib.FileExists(path, SibErrorInfo())
    }

    companion object {
        private val instance = FilePathChecker()

        @JvmStatic
        fun getInstance(): FilePathChecker = instance
    }
}
