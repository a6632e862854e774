package unnamed

import android.content.Context
import com.evvitia.roboform.web.download.AppDownloadWork

/** Resumes a waiting download later through its scheduled work, or drops that resume. */
object DownloadResumeScheduler {
    @JvmStatic
    fun scheduleResume(context: Context, downloadId: Long, delayMillis: Long) =
        AppDownloadWork.scheduleDownloadWork(context, downloadId, delayMillis)

    @JvmStatic
    fun cancelResume(context: Context, downloadId: Long) = AppDownloadWork.cancelDownloadWork(context, downloadId)
}
