package com.evvitia.roboform.web

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.main.ui.MainActivity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.HttpAuthHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.net.http.SslCertificate
import android.net.http.SslError
import android.webkit.SslErrorHandler
import com.evvitia.roboform.R
import android.webkit.JsResult
import com.evvitia.roboform.dialog.JsAlertDialog
import com.evvitia.roboform.dialog.SslErrorDialog
import org.junit.Assert.assertFalse
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.dialog.HttpAuthDialog
import com.evvitia.roboform.main.ui.MainScreen
import com.evvitia.roboform.web.PageMenuTest.Companion.URL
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import org.junit.After
import org.robolectric.RuntimeEnvironment
import com.evvitia.roboform.UnlockedAccount

/** The web tab's page events, sent to the web view's own clients as the WebView engine sends them. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], shadows = [RenamingLinux::class, WebTabEventsTest.EngineProgressWebView::class]) // one sandbox for the class (one rflib load)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebTabEventsTest {

    @After
    fun settle() = UnlockedAccount.settleStores(RuntimeEnvironment.getApplication())

    /**
     * A second page: the address and the tab's title follow it, the progress bar goes on from where it is on a title
     * update and hides at the end; the view allows new windows, and one opens a tab.
     */
    @Test
    fun addressTitleProgressAndNewWindow() {
        val main = openLinkTab()
        val page = main.findCurrentWebPageFragment()!!
        val webView = page.getWebView()!!
        val chrome = shadowOf(webView).webChromeClient!!
        val second = "https://example.org/account"
        shadowOf(webView).pushEntryToHistory(second)
        shadowOf(webView).webViewClient.onPageStarted(webView, second, null)
        // The page's title comes at 10 and again at 60: the bar goes on from where it is.
        for (progress in listOf(10, 60)) {
            EngineProgressWebView.progress = progress
            chrome.onProgressChanged(webView, progress)
            chrome.onReceivedTitle(webView, "Account")
            assertEquals("Account", main.tabControl.currentTab.documentTitle)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        assertEquals(60, page.binding.webProgressBar.progress)
        EngineProgressWebView.progress = 100
        shadowOf(webView).webViewClient.onPageFinished(webView, second)
        chrome.onProgressChanged(webView, 100)
        assertTrue(await { page.urlEditText?.text.toString() == second && page.binding.webProgressBar.visibility != View.VISIBLE })

        // target=_blank and window.open: the engine asks for a new window (the view allows them), whose first address goes to the new view's client.
        assertTrue(webView.settings.supportMultipleWindows())
        val transport = webView.WebViewTransport()
        assertTrue(chrome.onCreateWindow(webView, false, true, Message.obtain(Handler(Looper.getMainLooper()), 0, transport)))
        val popup = transport.webView
        shadowOf(popup).webViewClient.shouldOverrideUrlLoading(popup, "https://example.net/new")
        assertTrue(await { main.tabControl.tabs.any { it.getCurrentUrl() == "https://example.net/new" } })
    }

    /**
     * A load stopped (the certificate warning's Back) and the same address typed again: the new load's progress starts
     * over (the bar at its start, 5, on the new page's first title) instead of going on from where the stopped one was.
     */
    @Test
    fun aStoppedLoadStartsAgain() {
        val main = openLinkTab()
        val page = main.findCurrentWebPageFragment()!!
        val webView = page.getWebView()!!
        val chrome = shadowOf(webView).webChromeClient!!
        val second = "https://example.org/account"
        shadowOf(webView).pushEntryToHistory(second)
        fun engineLoads(progress: Int) {
            shadowOf(webView).webViewClient.onPageStarted(webView, second, null)
            EngineProgressWebView.progress = progress
            chrome.onProgressChanged(webView, progress)
            chrome.onReceivedTitle(webView, "Account")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        engineLoads(10)
        engineLoads(60)
        assertEquals(60, page.binding.webProgressBar.progress)
        // The page's certificate is refused: the warning's Back stops the load.
        @Suppress("DEPRECATION")
        val error = SslError(SslError.SSL_UNTRUSTED, SslCertificate("example.org", "Unknown CA", "2020-01-01", "2040-01-01"), second)
        shadowOf(webView).webViewClient.onReceivedSslError(webView, object : SslErrorHandler() {}, error)
        var dialog: SslErrorDialog? = null
        assertTrue(await { dialog = main.supportFragmentManager.fragments.filterIsInstance<SslErrorDialog>().firstOrNull { it.isResumed }; dialog != null })
        dialog!!.requireView().findViewById<View>(R.id.backButton).performClick()
        assertTrue(await { main.supportFragmentManager.fragments.none { it is SslErrorDialog } })
        // The same address typed again: the engine loads it, and its first title starts the bar over.
        page.binding.webTitleEdit.setText(second)
        page.binding.webTitleEdit.onEditorAction(EditorInfo.IME_ACTION_GO)
        engineLoads(10)
        assertEquals(5, page.binding.webProgressBar.progress)
    }

    /**
     * Words typed in the address line, then Go: the web view loads the search for them; a refused address (exe://) shows
     * the message; chrome://flags, with the provider's developer screens present, starts them and loads nothing; the address
     * shown, typed again, reloads once.
     */
    @Test
    fun typedWordsSearch() {
        val page = openLinkTab().findCurrentWebPageFragment()!!
        val devUi = ComponentName("com.google.android.webview", "org.chromium.android_webview.devui.MainActivity")
        shadowOf(page.requireContext().packageManager).run {
            addActivityIfNotPresent(devUi)
            addIntentFilterForActivity(devUi, IntentFilter("com.android.webview.SHOW_DEV_UI"))
        }
        for (typed in listOf(URL, "best pizza near me", "exe://x", "chrome://flags")) {
            page.binding.webTitleEdit.setText(typed)
            page.binding.webTitleEdit.onEditorAction(EditorInfo.IME_ACTION_GO)
        }
        assertTrue(await { page.getWebView()!!.url!!.let { it.startsWith("https://") && it.endsWith("/search?ie=UTF-8&oe=UTF-8&q=best+pizza+near+me") } })
        assertEquals(page.getString(R.string.tab_url_open_error), ShadowToast.getTextOfLatestToast()?.toString())
        assertEquals(1, shadowOf(page.getWebView()).reloadInvocations)
        val started = generateSequence { shadowOf(page.requireActivity()).nextStartedActivity }.firstOrNull { it.`package` == devUi.packageName }
        assertEquals(2, started?.getIntExtra("fragment-id", -1))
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

    /** The sign-in dialog's Matchings lists the site's stored login; the login tapped answers the request and counts as used (once: the fill after the pick repeats it). */
    @Test
    fun httpSignInWithAStoredLogin() {
        // The stored login, saved as the app saves one.
        val fields = listOf("User ID$" to "eve", "Password$" to "Ex-4-ample").mapIndexed { i, (name, value) ->
            "{\"m_sName\":\"$name\",\"m_sCaption\":\"\",\"m_sId\":\"$name\",\"m_sValue\":\"$value\",\"m_bDefaultValue\":false,\"m_field_type\":${i + 1},\"m_nOrderIndex\":$i}"
        }
        val main = openLinkTab {
            assertEquals(0, RFlib.passcardSave("/Example", "correct horse 1", "{\"m_pPasscard\":{\"m_lFields\":$fields}}", URL, "", FileType.PASSCARD.value(), true, false, SibErrorInfo()))
        }
        val answers = mutableListOf<String>()
        val handler = object : HttpAuthHandler() {
            override fun useHttpAuthUsernamePassword() = false
            override fun proceed(username: String, password: String) { answers += "$username:$password" }
            override fun cancel() { answers += "cancel" }
        }
        MainScreen.tap(signInMatchings(main, handler), "Example")
        assertTrue(await { answers.isNotEmpty() })
        assertEquals(listOf("eve:Ex-4-ample"), answers)
        // The dialog's pick and the page's fill of the same login count as one use.
        assertTrue(await { RFlib.getPopularList(SibErrorInfo()).startsWith("{\"all\":[{\"path\":\"/Example.rfp\"") })
    }

    /** An SSL error on the page: Proceed (under Advanced) goes on to the page, Back cancels it; the app stays. */
    @Test
    fun sslErrorProceedAndBack() {
        val main = openLinkTab()
        val webView = main.findCurrentWebPageFragment()!!.getWebView()!!
        for (proceed in listOf(true, false)) {
            val answers = mutableListOf<String>()
            val handler = object : SslErrorHandler() {
                override fun proceed() { answers += "proceed" }
                override fun cancel() { answers += "cancel" }
            }
            @Suppress("DEPRECATION")
            val error = SslError(SslError.SSL_UNTRUSTED, SslCertificate("example.com", "Unknown CA", "2020-01-01", "2040-01-01"), URL)
            shadowOf(webView).webViewClient.onReceivedSslError(webView, handler, error)
            var dialog: SslErrorDialog? = null
            assertTrue(await { dialog = main.supportFragmentManager.fragments.filterIsInstance<SslErrorDialog>().firstOrNull { it.isResumed }; dialog != null })
            val view = dialog!!.requireView()
            if (proceed) view.findViewById<View>(R.id.advancedButton).performClick()
            view.findViewById<View>(if (proceed) R.id.proceedButton else R.id.backButton).performClick()
            assertTrue(await { answers.isNotEmpty() && main.supportFragmentManager.fragments.none { it is SslErrorDialog } })
            assertEquals(listOf(if (proceed) "proceed" else "cancel"), answers)
            assertFalse(main.isFinishing)
        }
    }

    /** A page's alert shows its message. */
    @Test
    fun jsAlertShowsItsMessage() {
        val main = openLinkTab()
        val webView = main.findCurrentWebPageFragment()!!.getWebView()!!
        shadowOf(webView).webChromeClient.onJsAlert(webView, URL, "Your changes are saved", JsResult {})
        var dialog: JsAlertDialog? = null
        assertTrue(await { dialog = main.supportFragmentManager.fragments.filterIsInstance<JsAlertDialog>().firstOrNull { it.isResumed }; dialog != null })
        assertTrue(MainScreen.texts(dialog!!.requireView()).toString(), MainScreen.find(dialog!!.requireView(), "Your changes are saved") != null)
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

    /** The engine's load progress, as the web view answers it (Robolectric's view answers 0). */
    @Implements(WebView::class)
    class EngineProgressWebView : ShadowWebView() {
        @Implementation
        protected fun getProgress(): Int = progress

        companion object {
            var progress = 0
        }
    }

    companion object {
        /** The site's sign-in request on the tab's page: the dialog shows, and its Matchings lists the site's logins. */
        fun signInMatchings(main: MainActivity, handler: HttpAuthHandler): RecyclerView {
            val webView = main.findCurrentWebPageFragment()!!.getWebView()!!
            shadowOf(webView).webViewClient.onReceivedHttpAuthRequest(webView, handler, "example.com", "Members")
            var dialog: HttpAuthDialog? = null
            assertTrue(await { dialog = main.supportFragmentManager.fragments.filterIsInstance<HttpAuthDialog>().firstOrNull { it.isResumed }; dialog != null })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the dialogs drop a tap within 500 ms
            dialog!!.neutralButton.performClick()
            val list = dialog!!.authBinding.matchingsList
            assertTrue(await { list.measure(0, 0); list.layout(0, 0, 1000, 1000); list.findViewHolderForAdapterPosition(0) != null })
            assertTrue(MainScreen.texts(list).toString(), MainScreen.find(list, "Example") != null)
            return list
        }

        private fun await(condition: () -> Boolean) =
            FileScreens.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); condition() }
    }
}
