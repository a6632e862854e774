package com.evvitia.roboform.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.evvitia.roboform.dialog.HttpAuthDialog
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.web.PageMenuTest.Companion.openLinkTab
import com.evvitia.roboform.web.download.RenamingLinux
import com.evvitia.roboform.web.download.ServedDownloads
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The web tab's page events, sent to the web view's own clients as the WebView engine sends them. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], shadows = [RenamingLinux::class]) // one sandbox for the class (one rflib load)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebTabEventsTest {

    /** A second page: the address and the tab's title follow it and the progress bar hides; a new window opens a tab. */
    @Test
    fun addressTitleProgressAndNewWindow() {
        val main = openLinkTab()
        val page = main.findCurrentWebPageFragment()!!
        val webView = page.getWebView()!!
        val chrome = shadowOf(webView).webChromeClient!!
        val second = "https://example.org/account"
        shadowOf(webView).pushEntryToHistory(second)
        shadowOf(webView).webViewClient.onPageStarted(webView, second, null)
        chrome.onProgressChanged(webView, 60)
        chrome.onReceivedTitle(webView, "Account")
        assertEquals("Account", main.tabControl.currentTab.documentTitle)
        shadowOf(webView).webViewClient.onPageFinished(webView, second)
        chrome.onProgressChanged(webView, 100)
        assertTrue(await { page.urlEditText?.text.toString() == second && page.binding.webProgressBar.visibility != View.VISIBLE })

        // window.open: the engine asks for a new window, whose first address goes to the new view's client.
        val transport = webView.WebViewTransport()
        assertTrue(chrome.onCreateWindow(webView, false, true, Message.obtain(Handler(Looper.getMainLooper()), 0, transport)))
        val popup = transport.webView
        shadowOf(popup).webViewClient.shouldOverrideUrlLoading(popup, "https://example.net/new")
        assertTrue(await { main.tabControl.tabs.any { it.getCurrentUrl() == "https://example.net/new" } })
    }

    /** A site's sign-in request shows the dialog: OK answers it with the typed user and password, Cancel cancels it. */
    @Test
    fun httpSignIn() {
        val main = openLinkTab()
        val webView = main.findCurrentWebPageFragment()!!.getWebView()!!
        for (ok in listOf(true, false)) {
            val answers = mutableListOf<String>()
            val handler = object : HttpAuthHandler() {
                override fun useHttpAuthUsernamePassword() = false
                override fun proceed(username: String, password: String) { answers += "$username:$password" }
                override fun cancel() { answers += "cancel" }
            }
            shadowOf(webView).webViewClient.onReceivedHttpAuthRequest(webView, handler, "example.com", "Members")
            var dialog: HttpAuthDialog? = null
            assertTrue(await { dialog = main.supportFragmentManager.fragments.filterIsInstance<HttpAuthDialog>().firstOrNull { it.isResumed }; dialog != null })
            dialog!!.authBinding.loginEdit.setText("ann")
            dialog!!.authBinding.passwordEdit.setText("secret 1")
            (if (ok) dialog!!.positiveButton else dialog!!.negativeButton).performClick()
            assertTrue(await { answers.isNotEmpty() })
            assertEquals(listOf(if (ok) "ann:secret 1" else "cancel"), answers)
        }
    }

    /** The page's downloads, each confirmed, arrive in Downloads with the served bytes; a file picked in the page's chooser reaches the page. */
    @Test
    fun downloadAndFileChooser() {
        val main = openLinkTab()
        val webView = main.findCurrentWebPageFragment()!!.getWebView()!!
        val files = mapOf("report.pdf" to "%PDF-1.4 report".toByteArray(), "archive.zip" to ByteArray(300_000) { it.toByte() })
        ServedDownloads(files).use { served ->
            for (name in files.keys) served.download(webView, name)
            assertTrue(await { served.deliver(); files.all { (name, bytes) -> ServedDownloads.inDownloads(name).let { it.isFile && it.readBytes().contentEquals(bytes) } } })
        }

        var picked: Array<Uri>? = null
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("*/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
        }
        shadowOf(webView).webChromeClient.onShowFileChooser(webView, ValueCallback { picked = it }, params)
        var chooser: Intent? = null
        assertTrue(await { chooser = shadowOf(main).nextStartedActivityForResult?.intent; chooser != null })
        val file = Uri.parse("content://com.example.files/document/7")
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(file))
        assertTrue(await { picked != null })
        assertEquals(listOf(file), picked!!.toList())
    }

    private fun await(condition: () -> Boolean) =
        FileScreens.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); condition() }
}
