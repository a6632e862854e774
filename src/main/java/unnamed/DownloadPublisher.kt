package unnamed

import com.evvitia.roboform.web.download.AppDownloadPublishNameCollisionException
import java.io.File

/** Copies a finished download into its public place under a name nobody holds yet. */
object DownloadPublisher {
    /**
     * Claims [target] (an existing name throws AppDownloadPublishNameCollisionException, so the
     * caller picks another), then copies [source] into it; a failed copy removes the claimed file.
     */
    @JvmStatic
    fun publishFile(source: File, target: File, onStarted: () -> Unit, onPublished: () -> Unit) {
        if (!target.createNewFile()) {
            throw AppDownloadPublishNameCollisionException("Name already taken: ${target.name}")
        }
        onStarted()
        try {
            source.inputStream().use { input -> target.outputStream().use { output -> input.copyTo(output) } }
        } catch (e: Exception) {
            target.delete()
            throw e
        }
        onPublished()
    }
}
