package com.evvitia.roboform.web

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.evvitia.roboform.R
import com.evvitia.roboform.StarterActivity
import com.evvitia.roboform.dialog.settings.ClearBrowserDataDialog
import com.evvitia.roboform.UnlockedAccount
import com.evvitia.roboform.dataproviders.RFDataProviderTest
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.main.ui.MainScreen
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.dialog.license.ExpiredAccountDialog
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.dataproviders.SaveFileFoldersAdapter
import com.evvitia.roboform.dialog.savefile.SavePasscardDialog
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity
import com.evvitia.roboform.rffs.HomeDir
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowWebView
import unnamed.PreferenceStore
import unnamed.ReplaceFileDialog
import unnamed.ViewIds2
import unnamed.WebPageMenuFragment
import org.junit.After

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PageMenuTest {

    @After
    fun settle() = UnlockedAccount.settleStores(RuntimeEnvironment.getApplication())

    /**
     * On a tab opened by another app's link: the translation row names its languages, listen hands the page the
     * reader's script, generate password takes the licence's branch, ad block turns ad blocking on, and clear
     * browsing data empties the history on its Clear (not on its Cancel).
     */
    @Test
    fun pageMenuEntries() {
        val app = RuntimeEnvironment.getApplication()
        val main = openLinkTab()
        val page = main.findCurrentWebPageFragment()!!
        val webView = page.getWebView()!!

        // The translation row names the languages (the default: automatic detection, both).
        val auto = app.getString(R.string.translation_language_auto)
        assertEquals("$auto > $auto", openMenu(page).binding.translationSummaryText.text.toString())

        // Listen: the page gets the reader's script, whose answer the reader reads aloud.
        openMenu(page).binding.actionItem4.performClick()
        assertTrue(FileScreens.await { shadowOf(webView).lastEvaluatedJavascript?.contains("ReaderBridge.listenPageContent") == true })

        // Generate password: the licence stand-in's account is expired, so the licence dialog shows.
        openMenu(page).binding.actionItem9.performClick()
        assertTrue(FileScreens.await { main.supportFragmentManager.fragments.any { it is ExpiredAccountDialog } })

        assertFalse(Preferences.isBrowserAdblockEnabled)
        openMenu(page).binding.actionItem12.performClick()
        assertTrue(FileScreens.await { Preferences.isBrowserAdblockEnabled })
        assertTrue(openMenu(page).binding.adblockerSwitch.isChecked)

        // Clear browsing data, then Cancel, then Clear again: each opening waits for its own press.
        for (button in listOf(R.string.clear_data, R.string.cancel, R.string.clear_data)) {
            // The page has loaded (the web view's client is told so, 100 ms before the app records it): the visit is in the history.
            shadowOf(webView).webViewClient.onPageFinished(webView, URL)
            assertTrue(FileScreens.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); RFDataProviderTest.rankedUrls(app, "example").contains(URL) })
            openMenu(page).binding.actionItem10.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the dialogs drop a tap within 500 ms
            val dialog = page.parentFragmentManager.fragments.firstOrNull { it is ClearBrowserDataDialog && it.isResumed } as ClearBrowserDataDialog?
            assertTrue(dialog != null && RFDataProviderTest.rankedUrls(app, "example").contains(URL))
            clickText(dialog!!.requireView().rootView, app.getString(button))
            assertTrue(FileScreens.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                page.parentFragmentManager.fragments.none { it is ClearBrowserDataDialog } })
            assertEquals(button == R.string.cancel, RFDataProviderTest.rankedUrls(app, "example").contains(URL))
        }
    }

    /** Save bookmark: the folder chooser the entry opens hands the folder chosen to the save dialog, which saves the bookmark there (again under its name: Overwrite replaces it); the main list shows it in that folder. */
    @Test
    fun saveBookmarkInTheChosenFolder() {
        val vault = File(HomeDir.getCurrentHomePath(), "vault")
        val main = openLinkTab {
            File(vault, "Archive").mkdirs()
            PreferenceStore.sharedPreferences.edit().putString("key_pref_startpage_variant", "NATIVE").commit()
        }
        val page = main.findCurrentWebPageFragment()!!
        val dialog = saveOffer(main, page)
        assertEquals("Archive", dialog.locationView.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the dialogs drop a tap within 500 ms
        dialog.positiveButton.performClick()
        assertTrue(FileScreens.await { File(vault, "Archive").listFiles()?.any { it.isFile && it.readText().contains("example.com") } == true })
        // Saved again under its name (the page's address changed since): Overwrite replaces it.
        val saved = File(vault, "Archive").listFiles()!!.single()
        saved.writeText(saved.readText().replace("example.com", "old.example.org"))
        val again = saveOffer(main, page)
        again.nameField.setText(saved.nameWithoutExtension)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        again.positiveButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.supportFragmentManager.fragments.filterIsInstance<ReplaceFileDialog>().single().positiveButton.performClick()
        assertTrue(FileScreens.await { saved.readText().contains("example.com") && !again.isAdded })
        // The bottom bar's home: the main list, whose folder Archive lists the bookmark.
        main.findViewById<View>(R.id.menu_item_nav_home).performClick()
        val list = main.window.decorView
        assertTrue(MainScreen.texts(list).toString(), FileScreens.await { MainScreen.find(list, "Archive") != null })
        MainScreen.tap(list, "Archive")
        assertTrue(MainScreen.texts(list).toString(), FileScreens.await { MainScreen.find(list, "example") != null })
    }

    /** The page menu's bookmark entry, the folder chooser's Archive: the save dialog it opens. */
    private fun saveOffer(main: MainActivity, page: WebPageFragment): SavePasscardDialog {
        openMenu(page).binding.bookmarkLoginItem.performClick()
        var request: Intent? = null
        assertTrue(FileScreens.await { request = shadowOf(main).nextStartedActivityForResult?.intent; request != null })
        val picker = Robolectric.buildActivity(ChoiceSaveFolderActivity::class.java, request).setup().get()
        val folders = picker.findViewById<RecyclerView>(ViewIds2.choose_folder_recycler)
        val adapter = folders.adapter as SaveFileFoldersAdapter
        assertTrue(FileScreens.await {
            folders.measure(0, 0)
            folders.layout(0, 0, 1000, 3000)
            adapter.indexOfPath("/Archive") >= 0 && folders.findViewHolderForAdapterPosition(adapter.indexOfPath("/Archive")) != null
        })
        folders.findViewHolderForAdapterPosition(adapter.indexOfPath("/Archive"))!!.itemView.performClick()
        assertTrue(shadowOf(picker).clickMenuItem(R.id.menu_select))
        shadowOf(main).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertTrue(FileScreens.await { main.supportFragmentManager.findFragmentByTag("SavePasscardDialog")?.view != null })
        return main.supportFragmentManager.findFragmentByTag("SavePasscardDialog") as SavePasscardDialog
    }

    private fun clickText(root: View, text: String) {
        var row: View? = find(root, text)
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
    }

    private fun find(v: View, text: String): View? {
        if (v is TextView && v.isShown && v.text.toString() == text) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    companion object {
        const val URL = "https://example.com/login"

        /** Another app's link opens a web tab: the launcher screen hands it to the main screen. */
        fun openLinkTab(before: () -> Unit = {}): MainActivity {
            val app = RuntimeEnvironment.getApplication()
            UnlockedAccount.open(app)
            before()
            // The device's WebView provider (Robolectric installs none).
            ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(URL)).setClass(app, StarterActivity::class.java)
            val starter = Robolectric.buildActivity(StarterActivity::class.java, view).setup().get()
            var next: Intent? = null
            assertTrue(FileScreens.await { next = shadowOf(starter).nextStartedActivity; next != null })
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            assertTrue(FileScreens.await { main.findCurrentWebPageFragment()?.getWebView()?.url == URL })
            return main
        }

        fun openMenu(page: WebPageFragment): WebPageMenuFragment {
            (page.childFragmentManager.findFragmentByTag("WebPageMenuFragment") as WebPageMenuFragment?)?.dismissNow()
            page.binding.pageMenu.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return page.childFragmentManager.findFragmentByTag("WebPageMenuFragment") as WebPageMenuFragment
        }
    }
}
