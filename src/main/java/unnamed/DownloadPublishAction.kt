/*
 * Moves a downloaded file into its target directory under a name no other file holds, and stores
 * the published File in resultRef. Under publishLock it makes up to 16 attempts. Each attempt
 * derives a unique name from the current base and reports any change of name to a MultiTaskLambda.
 * A name collision during publishing retries from the colliding name, while any other failure is
 * logged and rethrown.
 */
package unnamed

import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.web.download.AppDownloadForegroundService
import com.evvitia.roboform.web.download.AppDownloadPublishNameCollisionException
import com.evvitia.roboform.web.download.AppManagedDownloadManager
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref

class DownloadPublishAction(
  val resultRef: Ref.ObjectRef<File?>,
  val service: AppDownloadForegroundService,
  val sourceFile: File,
  val destFile: File,
  val length: Long,
  val progress: AppManagedDownloadManager,
  val collisionRef: Ref.ObjectRef<*>
) : () -> Any? {

  override fun invoke(): Any? {
    val action = MultiTaskLambda(progress, length, collisionRef, service)
    val lock = AppDownloadForegroundService.publishLock
    val published = synchronized(lock) {
      // Without a parent directory there is nowhere to publish, so it fails before any attempt.
      val parentFile = destFile.parentFile ?: throw IOException("Download target directory is unavailable")
      // name is the base for the next unique-name search; name1 is the last name reported,
      // starting as the requested one so an unchanged name is never reported.
      var name = destFile.name
      var name1 = destFile.name
      var i = 0
      // After the 16th collision the loop ends and the IOException below is thrown.
      while (i < 16) {
        val s1 = DownloadFilesKt.uniqueFileName(name, FileExistsCheck(parentFile, 0))
        val file2 = File(parentFile, s1)
        // Reports only changes, e.g. if uniqueFileName turns the requested name into another one,
        // that new name is passed to action once.
        if (file2.name != name1) {
          val name2 = file2.name
          action.invoke(name2)
          name1 = file2.name
        }
        try {
          DownloadPublisher.publishDownload(sourceFile, file2, DispatchLambda(2, service), DispatchLambda2(4))
          return@synchronized file2
        } catch (e: AppDownloadPublishNameCollisionException) {
          // The colliding name becomes the new base for the next search.
          name = file2.name
          i++
        } catch (e: Throwable) {
          // Other failures are logged with the file name and message, then rethrown, leaving the
          // loop and releasing the lock.
          val s2 = "Direct publish failed for " + file2.name + ": " + e.message
          val type = RfLogger.Type.LOCAL_ONLY
          AuthLog.logVerbose("AppDownloadFgService", s2)
          throw e
        }
      }
      throw IOException("Could not claim a unique download file name")
    }
    // Written only on success, after the lock is released.
    resultRef.element = published
    return Unit
  }
}
