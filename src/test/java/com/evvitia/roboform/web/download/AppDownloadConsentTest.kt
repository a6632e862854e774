package com.evvitia.roboform.web.download

import org.robolectric.RuntimeEnvironment
import androidx.work.Configuration
import androidx.work.WorkManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.AppDownloadNetworkSnapshot
import unnamed.CellularDownloadConsentDialog
import unnamed.ConsentPromptCollector
import unnamed.PendingConsentRequest
import com.evvitia.roboform.UnlockedAccount
import org.junit.After

// App-managed downloads: a download paused for the user's network consent is offered (the
// consent dialog's request) from the downloads database until the user's answer is stored.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox the other App tests use (one rflib load)
class AppDownloadConsentTest {

    @After
    fun settle() = UnlockedAccount.settleStores(RuntimeEnvironment.getApplication())

    private fun waiting(name: String, consent: String = "PENDING") = AppDownloadEntity(
        sourceUrl = "https://files.example/$name", fileName = name, description = "", mimeType = "application/pdf",
        route = "APP", state = "PAUSED", pauseCause = "CONSENT", bytesDownloaded = 0, totalBytes = 5000,
        localUri = null, failureReason = null, createdAt = 1, updatedAt = 1, profileName = null, etag = null,
        lastModified = null, pageUrl = null, pageOrigin = null, tabId = 0, recordedAtElapsedMs = 0,
        requiresRuntimeContext = false, consentState = consent,
    )

    @Test
    fun aPendingConsentIsOfferedUntilAnsweredThenTheDownloadIsQueued() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        runCatching { WorkManager.getInstance(app) }.onFailure {
            WorkManager.initialize(app, Configuration.Builder().build())
        }
        val manager = AppManagedDownloadManager(app)
        manager.dao.insert(waiting("done.pdf", consent = "ACCEPTED"))
        val id = manager.dao.insert(waiting("report.pdf"))

        assertEquals(PendingConsentRequest(id, "report.pdf", 5000), manager.observePendingConsent().first())

        // the dialog's answer "any network": stored, the pending slot freed, nothing left to ask
        AppDownloadConsentHelper.pendingDownloadId.set(id)
        ConsentResultListener(manager).resolveConsent(id, true)
        val row = manager.dao.findById(id)!!
        assertEquals("ACCEPTED", row.consentState)
        assertEquals("MULTI_NETWORK_ALLOWED", row.networkPreference)
        assertEquals("QUEUED", row.state)
        assertEquals(0L, AppDownloadConsentHelper.pendingDownloadId.get())
        assertNull(manager.observePendingConsent().first())
    }

    /** The downloads screen's prompt: one dialog for a waiting download, however often the network is re-read. */
    @Test
    fun aPendingConsentShowsOneDialogClosedWhenWifiIsGone() {
        UnlockedAccount.open(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(DownloadsActivity::class.java).setup().get()
        val prompt = ConsentPromptCollector(0, activity, PendingConsentRequest(7, "report.pdf", 5000))
        fun emit(wifi: Boolean) {
            runBlocking { prompt.emit(AppDownloadNetworkSnapshot(true, wifi, !wifi, false, false, false, false) to activity) }
            shadowOf(Looper.getMainLooper()).idle()
        }
        fun dialogs() = activity.supportFragmentManager.fragments.filterIsInstance<CellularDownloadConsentDialog>()

        emit(wifi = true)
        emit(wifi = true)
        assertEquals(1, dialogs().size)
        assertEquals(7L, dialogs()[0].requireArguments().getLong("downloadId"))
        assertEquals(7L, AppDownloadConsentHelper.pendingDownloadId.get())

        emit(wifi = false)
        assertEquals(0, dialogs().size)
        assertEquals(0L, AppDownloadConsentHelper.pendingDownloadId.get())
    }
}
