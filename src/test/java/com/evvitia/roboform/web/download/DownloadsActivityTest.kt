package com.evvitia.roboform.web.download

import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evvitia.roboform.filefragments.FileScreens
import java.io.File
import kotlinx.coroutines.runBlocking
import android.view.View
import android.widget.TextView
import com.evvitia.roboform.R
import com.evvitia.roboform.main.ui.MainScreen
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment
import com.evvitia.roboform.util.BaseDialog
import com.evvitia.roboform.web.PageMenuTest
import com.evvitia.roboform.web.download.ServedDownloads.Companion.await
import com.evvitia.roboform.web.download.ServedDownloads.Companion.inDownloads
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import unnamed.DownloadNotificationRegistry
import org.junit.After
import com.evvitia.roboform.UnlockedAccount

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], shadows = [RenamingLinux::class]) // one sandbox for the class (one rflib load)
// By name: the stored downloads come last, so their download waiting for consent (started again by each
// reconcile) takes no download slot from the served ones.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DownloadsActivityTest {

    @After
    fun settle() = UnlockedAccount.settleStores(RuntimeEnvironment.getApplication())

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
        assertTrue(FileScreens.await { listOf("wait.zip", "done.zip").all { name -> listed(activity, name) != null } })

        val file = File(app.filesDir, "done.zip").apply { writeText("zip") }
        assertTrue(manager.markCompleted(doneId, Uri.fromFile(file).toString()))
        LocalBroadcastManager.getInstance(app).sendBroadcast(
            Intent("com.evvitia.roboform.web.download.action.APP_MANAGED_DOWNLOAD_COMPLETE")
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, doneId)
        )
        assertTrue(FileScreens.await { activity.listModel.items.any { !it.isIncomplete && it.download.name == "done.zip" } })
    }

    /** Resume of a stored download that needs its page's runtime context, which is gone, is refused: it stays paused. */
    @Test
    fun storedResumeWithoutRuntimeContextIsRefused() {
        val app = RuntimeEnvironment.getApplication()
        FileScreens.openVault(app)
        val manager = AppManagedDownloadManager(app)
        val id = runBlocking { manager.dao.insert(entity("context.zip", "PAUSED", "USER", "NOT_REQUIRED").copy(requiresRuntimeContext = true)) }
        ServedDownloads(emptyMap()).use { served ->
            val screen = Robolectric.buildActivity(DownloadsActivity::class.java).setup().get()
            val resume = screen.getString(R.string.downloads_action_resume)
            val offered = await { runCatching { control(screen, "context.zip", R.id.download_state_action).contentDescription }.getOrNull() == resume }
            assertTrue("${listed(screen, "context.zip")?.download?.state} ${MainScreen.texts(screen.window.decorView)}", offered)
            control(screen, "context.zip", R.id.download_state_action).performClick()
            served.deliver()
            assertEquals(AppDownloadState.PAUSED, manager.getRecord(id)?.state)
        }
    }

    /** The Downloads screen as the download service's notification opens it. */
    private fun downloadsScreen(service: AppDownloadForegroundService): DownloadsActivity =
        Robolectric.buildActivity(DownloadsActivity::class.java, shadowOf(shadowOf(service).lastForegroundNotification.contentIntent).savedIntent).setup().get()

    private fun listed(screen: DownloadsActivity, name: String) = screen.listModel.items.firstOrNull { it.download.name == name }

    /** The row's own control (pause or cancel), as shown on the screen. */
    private fun control(screen: DownloadsActivity, name: String, id: Int): View {
        var row = MainScreen.find(screen.window.decorView, name) ?: error(MainScreen.texts(screen.window.decorView).toString())
        while (row.findViewById<View>(id) == null) row = row.parent as View
        return row.findViewById<View>(id).also { assertTrue(it.isShown && it.isEnabled) }
    }

    /**
     * A web tab's downloads, served here: a 404 shows as failed with its message, and Pause and Cancel
     * on the Downloads screen stop running ones (neither is published nor marked completed); the open screen then
     * offers Resume on the paused row, which takes the paused download's notification down and brings the served
     * file complete and the row finished; a Pause that lands after the end leaves it finished.
     */
    @Test
    fun servedDownloadsFinishFailPauseAndCancel() {
        val webView = PageMenuTest.openLinkTab().findCurrentWebPageFragment()!!.getWebView()!!
        val slow = ByteArray(1_000_000) { it.toByte() }
        ServedDownloads(mapOf("stall.bin" to slow, "slow2.bin" to slow)).use { served ->
            for (name in listOf("missing.pdf", "stall.bin", "slow2.bin")) served.download(webView, name)
            val manager = AppManagedDownloadManager(RuntimeEnvironment.getApplication())
            fun record(name: String) = manager.getRecords((1L..9L).toList()).firstOrNull { it.fileName == name }
            var service: AppDownloadForegroundService? = null
            val running = await { service = served.deliver(); listOf("stall.bin", "slow2.bin").all { (record(it)?.bytesDownloaded ?: 0) > 0 } }
            assertTrue(manager.getRecords((1L..9L).toList()).map { "${it.fileName} ${it.state} ${it.bytesDownloaded} ${it.failureReason}" }.toString(), running)
            val screen = downloadsScreen(service!!)
            assertTrue(await { MainScreen.find(screen.window.decorView, "HTTP 404 Not Found") != null })

            control(screen, "stall.bin", R.id.download_state_action).performClick()
            control(screen, "slow2.bin", R.id.cancel_downloading).performClick()
            var confirm: BaseDialog? = null
            assertTrue(await { confirm = screen.supportFragmentManager.fragments.lastOrNull { it is BaseDialog } as BaseDialog?; confirm?.isResumed == true })
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the dialog takes no press within 500 ms of its start
            confirm!!.positiveButton.performClick()
            val ok = await {
                served.deliver()
                record("stall.bin")?.let { it.state == AppDownloadState.PAUSED && it.bytesDownloaded in 1 until slow.size.toLong() } == true &&
                    record("slow2.bin") == null && listed(screen, "slow2.bin") == null
            }
            assertTrue("${record("stall.bin")?.let { "${it.state} ${it.bytesDownloaded}" }} ${record("slow2.bin")?.state} ${listed(screen, "slow2.bin")?.download?.state}", ok)
            assertFalse(inDownloads("stall.bin").exists())
            val notifications = shadowOf(screen.getSystemService(NotificationManager::class.java))
            val notification = DownloadNotificationRegistry.notificationId(record("stall.bin")!!.downloadId)
            assertNotNull(notifications.getNotification(notification))

            val resume = screen.getString(R.string.downloads_action_resume)
            fun offered() = runCatching { control(screen, "stall.bin", R.id.download_state_action).contentDescription }.getOrNull()
            assertTrue("${listed(screen, "stall.bin")?.download?.state} ${offered()}", await { served.deliver(); offered() == resume })
            control(screen, "stall.bin", R.id.download_state_action).performClick()
            assertTrue(await { served.deliver(); record("stall.bin")?.state != AppDownloadState.PAUSED })
            assertNull(notifications.getNotification(notification))
            served.release()
            assertTrue(await { served.deliver(); listed(screen, "stall.bin")?.isIncomplete == false })
            assertTrue(inDownloads("stall.bin").readBytes().contentEquals(slow))
            AppDownloadForegroundService.pauseDownload(screen, record("stall.bin")!!.downloadId)
            served.deliver()
            assertEquals(AppDownloadState.COMPLETED, record("stall.bin")?.state)
        }
        assertFalse(inDownloads("slow2.bin").exists())
    }

    /**
     * A private tab's download arrives in Downloads but is not kept in the Downloads list; a normal tab's is listed
     * finished, and its message ("Download started: kept.pdf") shows as a message, with no other screen started.
     */
    @Test
    fun privateTabDownloadIsNotKept() {
        val main = PageMenuTest.openLinkTab()
        // The page menu's private mode opens the page in a new tab of the other mode.
        fun otherModeTab(): WebPageFragment {
            val page = main.findCurrentWebPageFragment()!!
            PageMenuTest.openMenu(page).binding.actionItem11.performClick()
            var next: WebPageFragment? = null
            assertTrue(await { next = main.findCurrentWebPageFragment()?.takeIf { it !== page }; next?.getWebView() != null })
            return next!!
        }
        ServedDownloads(mapOf("kept.pdf" to "%PDF kept".toByteArray(), "private.pdf" to "%PDF private".toByteArray())).use { served ->
            val private = otherModeTab()
            assertTrue(private.viewModel.webPageView.privateBrowsing)
            served.download(private.getWebView()!!, "private.pdf", confirm = false)
            assertTrue(await { served.deliver(); inDownloads("private.pdf").isFile })

            val normal = otherModeTab()
            while (shadowOf(main.application).nextStartedActivity != null) Unit
            served.download(normal.getWebView()!!, "kept.pdf")
            assertTrue(await { ShadowToast.getTextOfLatestToast()?.toString() == "Download started: kept.pdf" })
            assertNull(shadowOf(main.application).nextStartedActivity)
            assertTrue(await { served.deliver(); inDownloads("kept.pdf").isFile })
            val screen = Robolectric.buildActivity(DownloadsActivity::class.java).setup().get()
            assertTrue(await { listed(screen, "kept.pdf")?.isIncomplete == false })
            assertFalse(MainScreen.texts(screen.window.decorView).toString(), listed(screen, "private.pdf") != null)
        }
    }
}
