package com.evvitia.roboform.web.download

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evvitia.roboform.filefragments.FileScreens
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DownloadsActivityTest {

    private fun entity(name: String, state: String, pauseCause: String, consent: String) = AppDownloadEntity(
        sourceUrl = "https://example.com/$name", fileName = name, description = "", mimeType = "application/zip",
        route = "APP_MANAGED", state = state, pauseCause = pauseCause, bytesDownloaded = 0L, totalBytes = 3L,
        localUri = null, failureReason = null, createdAt = 1L, updatedAt = 1L, profileName = null, etag = null,
        lastModified = null, pageUrl = null, pageOrigin = null, tabId = 0L, recordedAtElapsedMs = 0L,
        requiresRuntimeContext = false, consentState = consent
    )

    /**
     * Downloads the app-managed manager keeps are listed: one paused by the user and one waiting for
     * network consent; once the first completes (its record marked completed, the service's
     * broadcast sent), it is listed as downloaded.
     */
    @Test
    fun storedDownloadsAreListed() {
        val app = RuntimeEnvironment.getApplication()
        FileScreens.openVault(app)
        val manager = AppManagedDownloadManager(app)
        val doneId = runBlocking {
            manager.dao.insert(entity("wait.zip", "PAUSED", "CONSENT", "PENDING"))
            manager.dao.insert(entity("done.zip", "PAUSED", "USER", "NOT_REQUIRED"))
        }
        val activity = Robolectric.buildActivity(DownloadsActivity::class.java).setup().get()
        assertTrue(FileScreens.await { activity.listModel.items.size == 2 })

        val file = File(app.filesDir, "done.zip").apply { writeText("zip") }
        assertTrue(manager.markCompleted(doneId, Uri.fromFile(file).toString()))
        LocalBroadcastManager.getInstance(app).sendBroadcast(
            Intent("com.evvitia.roboform.web.download.action.APP_MANAGED_DOWNLOAD_COMPLETE")
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, doneId)
        )
        assertTrue(FileScreens.await { activity.listModel.items.any { !it.isIncomplete && it.download.name == "done.zip" } })
    }
}
