package unnamed

import android.system.Os
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.web.download.AppDownloadPublishNameCollisionException
import com.evvitia.roboform.web.download.AppDownloadPublishRetryException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException

/** Puts a finished download's private payload at its public place under a name nobody holds yet. */
object DownloadPublisher {

    /**
     * Moves the payload in [file] to [target]. A direct move is tried first. If [file] still exists
     * afterwards, the payload is copied through a temp file in the target directory and then
     * moved. [ensureSpace] hears the target directory and the byte count before any copy.
     */
    @JvmStatic
    fun publishDownload(file: File, target: File, ensureSpace: (File, Long) -> Unit, move: (File, File) -> Unit) {
        val length = file.length()
        // A missing payload only logs a warning and returns without throwing.
        if (!file.isFile || length < 0) {
            RfLogger.warning("DownloadPublisher", "Private download payload is unavailable")
            return
        }
        // createNewFile reserves the name atomically, so an existing target is never overwritten.
        if (!target.createNewFile()) {
            throw AppDownloadPublishNameCollisionException("Download target already exists: " + target.name)
        }
        var failure: Exception? = null
        try {
            move(file, target)
        } catch (cancel: CancellationException) {
            // On cancellation only an empty placeholder is removed, and the cancellation is
            // rethrown unchanged.
            if (target.length() == 0L) target.delete()
            throw cancel
        } catch (e: Exception) {
            failure = e
        }
        // If file is gone, the move took effect. The target must then be a file of the original
        // length, otherwise the error carries the earlier failure as its cause.
        if (!file.exists()) {
            if (!target.isFile || target.length() != length) {
                throw IOException("Direct publish produced an invalid file", failure)
            }
            return
        }
        val parent = target.parentFile
        if (parent == null) {
            RfLogger.warning("DownloadPublisher", "Download target directory is unavailable")
            return
        }
        var tempFile: File? = null
        try {
            tempFile = File.createTempFile(".rf", ".rffinalize", parent)
            ensureSpace(parent, length)
            copySynced(file, tempFile)
            if (tempFile.isFile && tempFile.length() == length) {
                move(tempFile, target)
                // Success requires the temp file to be consumed and the target to match the
                // original length. Only then is the private payload deleted.
                if (!tempFile.exists() && target.isFile && target.length() == length) {
                    file.delete()
                    return
                }
                throw IOException("Public publish produced an invalid file")
            }
            throw IOException("Public publish file size mismatch")
        } catch (cancel: CancellationException) {
            tempFile?.delete()
            if (target.length() == 0L) target.delete()
            throw cancel
        } catch (e: Exception) {
            // Cleanup removes the temp file and an empty target before the error is classified.
            tempFile?.delete()
            if (target.length() == 0L) target.delete()
            // A storage-space IOException propagates unchanged. The message must match exactly.
            if (e is IOException && e.message == "Not enough storage space") throw e
            if (file.isFile) {
                throw AppDownloadPublishRetryException("Public publish unavailable").apply { initCause(e) }
            }
            throw IOException("Public publish produced an invalid file", e)
        }
    }

    /** Renames in place; it replaces an existing target but fails across filesystems. */
    @JvmStatic
    fun move(source: File, target: File) {
        Os.rename(source.absolutePath, target.absolutePath)
    }

    /** Copies, truncating the target, and syncs the bytes to storage before closing. */
    @JvmStatic
    fun copySynced(source: File, target: File) {
        source.inputStream().use { input ->
            FileOutputStream(target, false).use { output ->
                input.copyTo(output)
                output.fd.sync()
            }
        }
    }
}
