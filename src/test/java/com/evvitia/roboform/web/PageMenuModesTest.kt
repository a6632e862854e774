package com.evvitia.roboform.web

import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.os.Looper
import java.time.Duration
import android.widget.Spinner
import android.view.View
import android.widget.ImageView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import unnamed.WebPageMenuFragment
import org.robolectric.shadows.ShadowChoreographer
import unnamed.TabPreviewAdapter
import android.preference.PreferenceManager
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.webkit.WebView
import org.robolectric.shadows.ShadowWebView
import unnamed.TranslationLanguageSettingsDialog
import com.evvitia.roboform.web.PageMenuTest.Companion.URL
import com.evvitia.roboform.web.PageMenuTest.Companion.openLinkTab
import com.evvitia.roboform.web.PageMenuTest.Companion.openMenu
import org.junit.After
import org.robolectric.RuntimeEnvironment
import com.evvitia.roboform.UnlockedAccount

/** The page menu's private mode, translation settings, Scan QR and Find, each on a tab opened by another app's link (a JVM of its own: the tabs a test opens stay in the process). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PageMenuModesTest {

    @After
    fun settle() = UnlockedAccount.settleStores(RuntimeEnvironment.getApplication())

    /**
     * Private mode: a new tab in front opens on the page, and its page menu shows private mode on; the tab button's
     * selector shows every tab, the private one with its eye.
     */
    @Test
    fun privateModeOpensThePageInAPrivateTab() {
        val main = openLinkTab()
        val page = main.findCurrentWebPageFragment()!!
        openMenu(page).binding.actionItem11.performClick()
        assertTrue(FileScreens.await { main.findCurrentWebPageFragment().let { it != null && it !== page && it.getWebView()?.url == URL } })
        val privatePage = main.findCurrentWebPageFragment()!!
        assertEquals(URL, privatePage.binding.webTitleEdit.text.toString())
        assertTrue(openMenu(privatePage).binding.privateModeSwitch.isChecked)
        (privatePage.childFragmentManager.findFragmentByTag("WebPageMenuFragment") as WebPageMenuFragment).dismissNow()
        // While the selector's previews shimmer (without end), frames wait for the clock.
        ShadowChoreographer.setPaused(true)
        main.findViewById<View>(R.id.btnTabChoice).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val previews = main.window.decorView.allViews.filterIsInstance<RecyclerView>().first { it.adapter is TabPreviewAdapter }
        previews.measure(0, 0); previews.layout(0, 0, 1000, 3000)
        val rows = main.tabControl.tabs.map { tab -> previews.findViewHolderForAdapterPosition((previews.adapter as TabPreviewAdapter).tabs.indexOf(tab))?.itemView }
        ShadowChoreographer.setPaused(false)
        assertTrue(rows.toString(), rows.all { it != null && it.isShown })
        val privateRow = rows[main.tabControl.tabs.indexOfFirst { it.privateBrowsing }]!!
        assertTrue(privateRow.findViewById<ImageView>(R.id.icon).drawable != null)
        // A pick shows its tab, and the tab button shows the selector again, which lists the tabs and waits for a pick.
        ShadowChoreographer.setPaused(true)
        rows[main.tabControl.tabs.indexOfFirst { it.tabType == Tab.TabType.WEB_TAB && !it.privateBrowsing }]!!
            .findViewById<View>(R.id.icon).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        main.findViewById<View>(R.id.btnTabChoice).performClick()
        val grid = { main.window.decorView.allViews.filterIsInstance<RecyclerView>()
            .any { it.isShown && (it.adapter as? TabPreviewAdapter)?.tabs == main.tabControl.tabs } }
        val listed = FileScreens.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); grid() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val waits = grid()
        ShadowChoreographer.setPaused(false)
        assertTrue(listed && waits)
    }

    /** Translation settings: the sheet the entry opens stores the target language chosen, and shows it when opened again. */
    @Test
    fun translationSettingsStoreTheLanguageChosen() {
        val main = openLinkTab()
        val page = main.findCurrentWebPageFragment()!!
        var target = openTranslationSettings(page)
        val english = (0 until target.count).first { target.getItemAtPosition(it).toString() == "English" }
        target.setSelection(english)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("en", PreferenceManager.getDefaultSharedPreferences(main).getString("pref_page_translation_target_language", null))
        (page.childFragmentManager.findFragmentByTag("TranslationLanguageSettingsDialog") as TranslationLanguageSettingsDialog).dismissNow()
        target = openTranslationSettings(page)
        assertEquals("English", target.selectedItem.toString())
    }

    private fun openTranslationSettings(page: WebPageFragment): Spinner {
        openMenu(page).binding.actionItem0.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = page.childFragmentManager.findFragmentByTag("TranslationLanguageSettingsDialog") as TranslationLanguageSettingsDialog
        return sheet.requireView().findViewById(R.id.target_language_spinner)
    }

    /** Scan QR: the page gets the script that finds its QR code image (this host's web view runs no script, so no bounds come back). */
    @Test
    fun scanQrHandsThePageItsScript() {
        val main = openLinkTab()
        val page = main.findCurrentWebPageFragment()!!
        openMenu(page).binding.actionItem13.performClick()
        assertTrue(FileScreens.await { shadowOf(page.getWebView()!!).lastEvaluatedJavascript?.contains("/qr|code|2fa|otp/i") == true })
    }

    /**
     * Find: the entry shows the find bar in place of the address row, and the word typed in it is searched on the page;
     * the bar counts the page's matches ("i/n", a red "0/0" when none) and a new page closes it.
     */
    @Test
    @Config(shadows = [FindRecordingWebView::class])
    fun findShowsTheBarAndSearchesTheWordTyped() {
        val main = openLinkTab()
        val page = main.findCurrentWebPageFragment()!!
        openMenu(page).binding.actionItem2.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val bar = page.binding.findOnPageBinding
        assertTrue(bar.root.isShown)
        assertFalse(page.binding.toolbarWrapper.isShown)
        bar.searchInput.setText("domain")
        assertEquals("domain", FindRecordingWebView.searched)
        FindRecordingWebView.listener!!.onFindResultReceived(1, 3, true)
        assertTrue(bar.resultCountText.isShown && bar.nextButton.alpha == 1f)
        assertEquals("2/3", bar.resultCountText.text.toString())
        bar.searchInput.setText("nowhere")
        FindRecordingWebView.listener!!.onFindResultReceived(0, 0, true)
        assertEquals("0/0" to Color.RED, bar.resultCountText.text.toString() to bar.resultCountText.currentTextColor)
        assertTrue(bar.nextButton.alpha < 1f && bar.previousButton.alpha < 1f)
        // A link on the page, with the device online (Robolectric's network has no internet capability).
        val network = main.getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val webView = page.getWebView()!!
        shadowOf(webView).pushEntryToHistory("https://example.org/account")
        shadowOf(webView).webViewClient.onPageStarted(webView, "https://example.org/account", null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // the view tells its page 100 ms after the engine
        assertTrue(!bar.root.isShown && page.binding.toolbarWrapper.isShown)
    }
}

/** The engine's web view as Robolectric has it, keeping the last word searched on the page (Robolectric's keeps none). */
@Implements(WebView::class)
class FindRecordingWebView : ShadowWebView() {
    @Implementation
    fun findAllAsync(find: String) { searched = find }

    @Implementation
    fun setFindListener(findListener: WebView.FindListener?) { listener = findListener }

    companion object { var searched: String? = null; var listener: WebView.FindListener? = null }
}
