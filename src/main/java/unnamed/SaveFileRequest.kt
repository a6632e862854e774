package unnamed

import android.os.Bundle
import com.evvitia.lib_util.data.FileType

/** Asks the page to open the save-folder chooser: extras carry form data, URL and title. */
data class SaveFileRequest(val extras: Bundle, val type: FileType)
