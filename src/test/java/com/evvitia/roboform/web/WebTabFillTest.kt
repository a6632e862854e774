package com.evvitia.roboform.web

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.WebChromeClient
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity
import com.evvitia.roboform.main.ui.MainScreen
import com.evvitia.roboform.main.ui.webpagefragment.WebPageViewModel
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.web.PageMenuTest.Companion.URL
import com.evvitia.roboform.web.PageMenuTest.Companion.openLinkTab
import com.evvitia.roboform.web.jsinterface.FillerScriptListener
import java.io.File
import java.time.Duration
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.junit.After
import org.robolectric.RuntimeEnvironment
import com.evvitia.roboform.UnlockedAccount

/** The web tab's form filling: the page's filler script reports to the view's own interface, from the engine's thread. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebTabFillTest {

    @After
    fun settle() = UnlockedAccount.settleStores(RuntimeEnvironment.getApplication())

    /**
     * A fill that waits for the page's fields runs when the page's script finds them (its form is marked pending) and
     * keeps the address row; a video full screen hides the row until it ends.
     */
    @Test
    fun fillKeepsTheAddressRow() {
        val login = File(HomeDir.getCurrentHomePath(), "vault/Example.rfp")
        val main = openLinkTab { login.writeText("url=$URL\nusername=eve\npassword=Ex-4-ample\n") }
        val page = main.findCurrentWebPageFragment()!!
        val filler = shadowOf(page.getWebView()!!).getJavascriptInterface("__RoboForm__") as FillerScriptListener
        // The site's login is picked in the sign-in dialog once its file is gone (the filler sends a fill at once; it
        // waits for the page's fields only when the data can't be read).
        val list = WebTabEventsTest.signInMatchings(main, object : HttpAuthHandler() {})
        login.delete()
        MainScreen.tap(list, "Example")
        // The page's script finds the fields; the fill runs a second later and is pending until the form is sent.
        fromEngine { filler("checkFieldsExist", "true") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(page.viewModel.pending)
        assertEquals(View.VISIBLE, page.binding.appBarLayout.visibility)
        val chrome = shadowOf(page.getWebView()!!).webChromeClient!!
        chrome.onShowCustomView(View(main), WebChromeClient.CustomViewCallback {})
        assertEquals(View.GONE, page.binding.appBarLayout.visibility)
        chrome.onHideCustomView()
        assertEquals(View.VISIBLE, page.binding.appBarLayout.visibility)
    }

    /** A submitted form: the message shows and the save is offered with the form's data; nothing loads and no cookie is stored. */
    @Test
    fun submittedFormOffersTheSave() {
        val main = openLinkTab()
        val webView = main.findCurrentWebPageFragment()!!.getWebView()!!
        val filler = shadowOf(webView).getJavascriptInterface("__RoboForm__") as FillerScriptListener
        val form = "{\"m_pPasscard\":{\"m_lFields\":[{\"m_sName\":\"user\",\"m_sValue\":\"eve\"}]}}"
        for (method in listOf("formData", "autosave")) {
            fromEngine { filler("submitted", ""); filler(method, JSONArray(listOf(form)).toString()) }
            // The save offer: the folder chooser, started with the form's data (the app may start other screens too).
            var chooser: Intent? = null
            assertTrue(method, await {
                while (chooser == null) {
                    val next = shadowOf(main).nextStartedActivityForResult?.intent ?: break
                    if (next.component?.className == ChoiceSaveFolderActivity::class.java.name) chooser = next
                }
                chooser != null
            })
            assertEquals(form, chooser!!.getStringExtra(WebPageViewModel.FORM_DATA))
            assertEquals(main.getString(R.string.browser_form_submitted), ShadowToast.getTextOfLatestToast()?.toString())
            assertEquals(URL, webView.url)
            assertNull(CookieManager.getInstance().getCookie(URL))
        }
    }

    /** The filler script calls the view's interface on the engine's own thread. */
    private fun fromEngine(block: () -> Unit) = Thread(block).apply { start(); join() }

    private fun await(condition: () -> Boolean) =
        FileScreens.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); condition() }
}
