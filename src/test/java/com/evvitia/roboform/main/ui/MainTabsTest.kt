package com.evvitia.roboform.main.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.AppTask
import com.evvitia.roboform.MainUnlockTest
import com.evvitia.roboform.R
import com.evvitia.roboform.StarterActivity
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.rffs.HomeDir
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowWebView
import unnamed.TabPreviewAdapter
import java.io.File
import java.time.Duration

/** The start page's tabs on a phone (a class of its own: one main screen a process). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainTabsTest {

    /**
     * From the launcher, unlocked: each tab's first row shows below the header; in List mode an item shown in a row that
     * held a folder shows no count; Finance opened in All items, then the Safenotes tab, then Back shows Finance's items
     * under the All items caption, and a second Back All items' top; with two links' tabs open, the list's row favourite
     * pins the item.
     */
    @Test
    fun tabsShowTheirPagesBelowTheHeader() {
        val task = AppTask()
        val main = launch(task)
        val root = main.window.decorView
        assertTrue(FileScreens.await { frame(); firstRowBelowHeader(root, "Charlie") })
        // List mode on the Logins tab: the folders show their counts; in Finance the logins' rows (folders' before) show none.
        shadowOf(main).clickMenuItem(R.id.listView)
        val count = Regex(main.resources.getQuantityString(R.plurals.items, 7, 7).replace("7", "\\d+"))
        assertTrue(MainScreen.texts(root).toString(), FileScreens.await { frame(); MainScreen.find(root, "Work")?.let { MainScreen.texts(row(root, "Work")).any { count.matches(it) } } == true })
        MainScreen.tap(root, "Finance")
        assertTrue(FileScreens.await { frame(); MainScreen.find(root, "Work") == null && MainScreen.find(root, "Visa") != null })
        frame()
        assertTrue(MainScreen.texts(root).toString(), listOf("Bank", "Visa").all { MainScreen.texts(row(root, it)) == listOf(it) })
        // Finance opened in All items, then the Safenotes tab (its first row below the header too), then Back.
        MainScreen.tap(root, main.getString(R.string.tab_all_items))
        assertTrue(FileScreens.await { MainScreen.find(root, "Charlie") != null })
        MainScreen.tap(root, "Finance")
        assertTrue(FileScreens.await { MainScreen.find(root, "Bank") != null && MainScreen.find(root, "Charlie") == null })
        MainScreen.tap(root, main.getString(R.string.cm_roboformtype_safenotes))
        assertTrue(MainScreen.texts(root).toString(), FileScreens.await { frame(); MainScreen.find(root, "Bank") == null && firstRowBelowHeader(root, "Work") })
        MainUnlockTest.pressBack(main)
        assertTrue(MainScreen.texts(root).toString(), FileScreens.await {
            val tabs = root.findViewById<TabLayout>(R.id.tabLayout)
            MainScreen.find(root, "Bank") != null && tabs.getTabAt(tabs.selectedTabPosition)?.text == main.getString(R.string.tab_all_items)
        })
        // A second Back goes up to All items' top, and the app stays.
        MainUnlockTest.pressBack(main)
        assertTrue(MainScreen.texts(root).toString(), FileScreens.await { frame(); MainScreen.find(root, "Charlie") != null })
        assertTrue(!main.isFinishing)
        // Two links from another app open tabs 2 and 3; the tab selector brings back the list's tab, whose row
        // favourite pins the item there (the Pinned tab shows). While the selector's previews shimmer (without end), frames
        // wait for the clock.
        for (url in listOf("https://example.com/one", "https://example.com/two")) link(task, url)
        val tabsMain = task.top as MainActivity
        pickTab(tabsMain, 1L)
        assertTrue(MainScreen.texts(tabsMain.window.decorView).toString(), FileScreens.await { frame(); MainScreen.find(tabsMain.window.decorView, "Bank") != null })
        MainScreen.menuEntry(tabsMain, "Bank", R.id.menu_file_add_favorites)
        assertTrue(FileScreens.await { frame(); MainScreen.find(tabsMain.window.decorView, main.getString(R.string.tab_home_2)) != null })
    }

    /** Another app's link: the lock screen (the app was left), unlocked, then the link's tab. */
    private fun link(task: AppTask, url: String) {
        task.leave()
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
        task.launch(Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(RuntimeEnvironment.getApplication(), StarterActivity::class.java))
        MainUnlockTest.unlock(task.settle { it is LockActivity } as LockActivity)
        task.settle { it is MainActivity && it.findCurrentWebPageFragment()?.getWebView()?.url == url }
    }

    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // layout waits for a frame

    /** The list row (a child of its list) that shows the text. */
    private fun row(root: View, text: String): View =
        generateSequence(MainScreen.find(root, text)) { it.parent as? View }.first { it.parent is RecyclerView }

    /** The first row of the list that shows the text starts at or below the bottom of the tabs screen's header. */
    private fun firstRowBelowHeader(root: View, text: String): Boolean {
        val list = (MainScreen.find(root, text)?.let { row(root, text) } ?: return false).parent as RecyclerView
        val page = generateSequence(list as View) { it.parent as? View }.first { it.id == R.id.contentLayout }
        val header = (page.parent as View).findViewById<View>(R.id.appBarLayout)
        val rowAt = IntArray(2).also { list.getChildAt(0).getLocationOnScreen(it) }
        val headerAt = IntArray(2).also { header.getLocationOnScreen(it) }
        return header.height > 0 && rowAt[1] >= headerAt[1] + header.height
    }

    companion object {
        /** The tab selector: the tab's preview picked, or (no id) a new tab added. Its previews shimmer without end, so frames wait for the clock. */
        fun pickTab(main: MainActivity, tabId: Long?) {
            ShadowChoreographer.setPaused(true)
            main.findViewById<View>(R.id.btnTabChoice).performClick()
            // The selector shows after 250 ms, its previews once laid out.
            assertTrue(FileScreens.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                main.window.decorView.allViews.any { it is RecyclerView && it.adapter is TabPreviewAdapter } })
            if (tabId == null) main.findViewById<View>(R.id.addTabButton).performClick()
            else {
                val previews = main.window.decorView.allViews.filterIsInstance<RecyclerView>().first { it.adapter is TabPreviewAdapter }
                previews.measure(0, 0); previews.layout(0, 0, 1000, 3000)
                val tab = previews.findViewHolderForAdapterPosition((previews.adapter as TabPreviewAdapter).tabs.indexOfFirst { it.tabId == tabId })!!
                tab.itemView.findViewById<View>(R.id.icon).performClick()
            }
            ShadowChoreographer.setPaused(false) // the previews are gone
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }

        /** The account (Work{Alpha, Bravo}, Finance{Bank, Tax Office, Visa}, Charlie, two identities), from the launcher, unlocked. */
        fun launch(task: AppTask): MainActivity {
            MainUnlockTest.storedAccount("name,url,username,password,note,folder\n" +
                    "Alpha,https://a.example,u1,p1,,Work\nBravo,https://b.example,u2,p2,,Work\nBank,https://bank.example,u3,p3,,Finance\n" +
                    "Visa,https://visa.example,u4,p4,,Finance\nCharlie,https://c.example,u5,p5,,\n")
            val vault = File(HomeDir.getCurrentHomePath(), "vault")
            File(vault, "Finance/Tax Office.rfn").writeText("note=file by May\n")
            File(vault, "Ann.rft").writeText("Person//First Name=Ann\n")
            File(vault, "Bo.rft").writeText("Person//First Name=Bo\n")
            task.launch()
            MainUnlockTest.unlock(task.settle { it is LockActivity } as LockActivity)
            val shown: (Activity) -> Boolean = { it is MainActivity && MainScreen.find(it.window.decorView, "Charlie") != null }
            val first = task.settle { MainUnlockTest.texts(it).contains(it.getString(R.string.no_thanks)) || shown(it) }
            if (!shown(first)) MainUnlockTest.click(first, first.getString(R.string.no_thanks))
            return task.settle(until = shown) as MainActivity
        }
    }
}
