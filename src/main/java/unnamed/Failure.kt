package unnamed

import android.net.Uri
import com.evvitia.roboform.web.HarmfulFileCheck

/**
 * Outcomes of a download that MainActivity shows: a message, a finished file to open, or a file
 * the harmful-file check blocked.
 */
abstract class Failure

/** A finished download to open: its name, where it was stored, whether opening is allowed and the check result. */
class OpenFileRequest(
    @JvmField val name: String,
    @JvmField val uri: Uri,
    @JvmField val enabled: Boolean,
    @JvmField val checkResult: HarmfulFileCheck.CheckResult?
) : Failure()

/** A download the harmful-file check blocked, with the check's details. */
class HarmfulFileBlocked(
    @JvmField val details: HarmfulFileCheck.CheckResult?,
    @JvmField val fileName: String
) : Failure()
