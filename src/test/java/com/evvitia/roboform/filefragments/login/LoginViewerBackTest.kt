package com.evvitia.roboform.filefragments.login

import android.view.inputmethod.EditorInfo
import com.evvitia.roboform.MainUnlockTest
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.filefragments.login.LoginViewerOpenTest.Companion.openSite
import com.evvitia.roboform.main.ui.MainScreen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginViewerBackTest {

    /**
     * A folder's login opened on its site, a second page typed, then Back: the site again; the next Back: the list shows
     * the folder again.
     */
    @Test
    fun backFromTheSiteShowsTheFolder() {
        val main = openSite("Work", "Mail")
        assertTrue(FileScreens.await { main.findCurrentWebPageFragment()?.getWebView()?.url?.startsWith("https://mail.example.com") == true })
        // The engine's history and its report of each page (Robolectric's view keeps and reports none).
        val page = main.findCurrentWebPageFragment()!!
        val webView = page.getWebView()!!
        val site = webView.url
        val engine = shadowOf(webView)
        // The site, a new browser entry, starts the view's back list afresh; it is pushed once reported (WebView.clearHistory
        // keeps the page shown, the shadow's drops it too).
        engine.webViewClient.doUpdateVisitedHistory(webView, site, false)
        engine.pushEntryToHistory(site)
        page.binding.webTitleEdit.setText("example.org/second")
        page.binding.webTitleEdit.onEditorAction(EditorInfo.IME_ACTION_GO)
        assertTrue(FileScreens.await { webView.url == "https://example.org/second" })
        engine.pushEntryToHistory(webView.url)
        engine.webViewClient.doUpdateVisitedHistory(webView, webView.url, false)
        MainUnlockTest.pressBack(main)
        assertTrue(FileScreens.await { main.findCurrentWebPageFragment()?.getWebView()?.url == site })
        engine.webViewClient.doUpdateVisitedHistory(webView, site, false)
        MainUnlockTest.pressBack(main)
        assertTrue(MainScreen.texts(main.window.decorView).toString(), FileScreens.await {
            MainScreen.find(main.window.decorView, "Mail") != null && MainScreen.find(main.window.decorView, "My Bank") == null })
    }
}
