package com.evvitia.roboform.web

import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import com.evvitia.roboform.AppTask
import com.evvitia.roboform.MainUnlockTest
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.filefragments.login.LoginFileActivity
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.main.ui.MainScreen
import com.evvitia.roboform.main.ui.MainTabsTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowWebView
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SecondSiteBackTest {

    /**
     * From the launcher: Finance's Bank opened on its site, Back, Back; then Work's Alpha on its site in the same tab: Back
     * shows Work's list (not Bank's site). Alpha opened again, a page typed there: Back shows Alpha's site, the next Work.
     */
    @Test
    fun backFromASecondSiteShowsItsFolder() {
        val task = AppTask()
        MainTabsTest.launch(task)
        var main = openSite(task, "Finance", "Bank", "https://bank.example")
        MainUnlockTest.pressBack(main)
        assertTrue(FileScreens.await { MainScreen.find(main.window.decorView, "Visa") != null })
        MainUnlockTest.pressBack(main)
        assertTrue(FileScreens.await { MainScreen.find(main.window.decorView, "Charlie") != null })
        main = openSite(task, "Work", "Alpha", "https://a.example")
        MainUnlockTest.pressBack(main)
        assertTrue(MainScreen.texts(main.window.decorView).toString(), FileScreens.await { MainScreen.find(main.window.decorView, "Bravo") != null })
        main = openSite(task, null, "Alpha", "https://a.example")
        val page = main.findCurrentWebPageFragment()!!
        val webView = page.getWebView()!!
        val alpha = webView.url!!
        page.binding.webTitleEdit.setText("example.org/second")
        page.binding.webTitleEdit.onEditorAction(EditorInfo.IME_ACTION_GO)
        assertTrue(FileScreens.await { webView.url == "https://example.org/second" })
        engineLoads(webView, webView.url!!)
        MainUnlockTest.pressBack(main)
        assertTrue(FileScreens.await { webView.url == alpha })
        engineLoads(webView, alpha, newPage = false)
        MainUnlockTest.pressBack(main)
        assertTrue(MainScreen.texts(main.window.decorView).toString(), FileScreens.await { MainScreen.find(main.window.decorView, "Bravo") != null })
    }

    companion object {
        /** From the list shown: the folder (when given), the login's viewer, its Open; the engine's part for the site's load. */
        fun openSite(task: AppTask, folder: String?, login: String, site: String): MainActivity {
            ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
            for (row in listOfNotNull(folder, login)) {
                assertTrue(FileScreens.await { MainScreen.find(task.top.window.decorView, row) != null })
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // a user's touch comes a moment later
                MainScreen.tap(task.top.window.decorView, row)
            }
            val viewer = task.settle { it is LoginFileActivity && MainScreen.find(it.window.decorView, login) != null }
            viewer.findViewById<View>(R.id.openUrlButton).performClick()
            val main = task.settle { it is MainActivity && it.findCurrentWebPageFragment()?.getWebView()?.url?.startsWith(site) == true } as MainActivity
            val webView = main.findCurrentWebPageFragment()!!.getWebView()!!
            engineLoads(webView, webView.url!!)
            return main
        }

        /**
         * The engine's part for a load at [url], in a device's order. A new page joins the view's back list once reported
         * (WebView.clearHistory keeps the page shown; the shadow's drops it too); a page gone back to is in it already.
         */
        fun engineLoads(webView: WebView, url: String, newPage: Boolean = true) {
            val client = shadowOf(webView).webViewClient
            val chrome = shadowOf(webView).webChromeClient
            client.onPageStarted(webView, url, null)
            client.doUpdateVisitedHistory(webView, url, false)
            if (newPage) shadowOf(webView).pushEntryToHistory(url)
            client.onPageCommitVisible(webView, url)
            chrome?.onProgressChanged(webView, 100)
            chrome?.onReceivedTitle(webView, url)
            client.onPageFinished(webView, url)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }
}
