package com.evvitia.roboform

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.web.FindRecordingWebView
import com.evvitia.roboform.web.PageMenuTest.Companion.openMenu
import com.evvitia.roboform.web.Tab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowWebView
import unnamed.TabPreviewAdapter
import java.time.Duration
import org.junit.After

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LinkOpensTabTest {

    @After
    fun settle() = UnlockedAccount.settleStores(RuntimeEnvironment.getApplication())

    /** Another app's web link goes through StarterActivity to MainActivity, which opens a tab on it; a second link a second tab; a start page link, the start page's tab. */
    @Test
    fun webLinkOpensATab() {
        UnlockedAccount.open(RuntimeEnvironment.getApplication())

        val first = linkToMain("https://example.com/login")
        assertEquals(1, first.getIntExtra("com.roboform.extra.extra_incoming_intent_type", 0))
        val main = Robolectric.buildActivity(MainActivity::class.java, first).setup()
        assertTrue(FileScreens.await { main.get().findCurrentWebPageFragment()?.urlEditText?.text?.toString() == "https://example.com/login" })
        // Beside the start page's tab MainActivity opens on a restore without tabs.
        assertEquals(1, webTabs(main.get()))

        main.newIntent(linkToMain("https://example.org/"))
        assertTrue(FileScreens.await { webTabs(main.get()) == 2 })

        // A link to the start page's own host (start.example) brings its tab back instead of a web tab.
        main.newIntent(linkToMain("https://start.example/"))
        assertTrue(FileScreens.await { main.get().tabControl.currentTab.tabType == Tab.TabType.HOME_PAGE })
        assertEquals(2, webTabs(main.get()))
    }

    /** A web tab brought back from the tab selector, a second link's tab having been in front, shows its page and Find counts on it. */
    @Test
    @Config(shadows = [FindRecordingWebView::class])
    fun aTabBroughtBackFromTheSelectorShowsItsPage() {
        UnlockedAccount.open(RuntimeEnvironment.getApplication())
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
        val main = Robolectric.buildActivity(MainActivity::class.java, linkToMain("https://example.com/")).setup()
        assertTrue(FileScreens.await { main.get().findCurrentWebPageFragment()?.getWebView()?.url == "https://example.com/" })
        val first = main.get().tabControl.currentTab.tabId
        main.newIntent(linkToMain("https://news.example.org/"))
        assertTrue(FileScreens.await { main.get().findCurrentWebPageFragment()?.getWebView()?.url == "https://news.example.org/" })
        // The selector's card of the first tab (while the previews shimmer, without end, frames wait for the clock).
        ShadowChoreographer.setPaused(true)
        main.get().findViewById<View>(R.id.btnTabChoice).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val previews = main.get().window.decorView.allViews.filterIsInstance<RecyclerView>().first { it.adapter is TabPreviewAdapter }
        previews.measure(0, 0); previews.layout(0, 0, 1000, 3000)
        val card = previews.findViewHolderForAdapterPosition((previews.adapter as TabPreviewAdapter).tabs.indexOfFirst { it.tabId == first })!!
        card.itemView.findViewById<View>(R.id.icon).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the page's first frame
        val page = main.get().findCurrentWebPageFragment()!!
        val webView = page.getWebView()!!
        assertTrue(webView.url == "https://example.com/" && webView.parent === page.binding.swipeRefreshLayout && webView.isAttachedToWindow)
        // Find on it: the page menu's entry, a word typed, and the page's count shown.
        openMenu(page).binding.actionItem2.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        page.binding.findOnPageBinding.searchInput.setText("domain")
        FindRecordingWebView.listener?.onFindResultReceived(0, 3, true)
        assertEquals("1/3", page.binding.findOnPageBinding.resultCountText.text.toString())
    }

    private fun webTabs(main: MainActivity) = main.tabControl.tabs.count { it.tabType == Tab.TabType.WEB_TAB }

    private fun linkToMain(url: String): Intent {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(RuntimeEnvironment.getApplication(), StarterActivity::class.java)
        val starter = Robolectric.buildActivity(StarterActivity::class.java, view).setup().get()
        var next: Intent? = null
        // The starter's intent for MainActivity (a main screen already open may have started the upgrade offer meanwhile).
        assertTrue(FileScreens.await { next = shadowOf(starter).nextStartedActivity; next?.component?.className == MainActivity::class.java.name })
        return next!!
    }
}
