package com.evvitia.roboform.filefragments.login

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

    /** A folder's login opened on its site, then Back: the list shows the folder again. */
    @Test
    fun backFromTheSiteShowsTheFolder() {
        val main = openSite("Work", "Mail")
        assertTrue(FileScreens.await { main.findCurrentWebPageFragment()?.getWebView()?.url?.startsWith("https://mail.example.com") == true })
        // The engine's report of the page in the view's history (Robolectric's view reports none).
        val webView = main.findCurrentWebPageFragment()!!.getWebView()!!
        shadowOf(webView).webViewClient.doUpdateVisitedHistory(webView, webView.url, false)
        MainUnlockTest.pressBack(main)
        assertTrue(MainScreen.texts(main.window.decorView).toString(), FileScreens.await {
            MainScreen.find(main.window.decorView, "Mail") != null && MainScreen.find(main.window.decorView, "My Bank") == null })
    }
}
