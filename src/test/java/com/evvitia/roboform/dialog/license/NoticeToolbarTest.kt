package com.evvitia.roboform.dialog.license

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.evvitia.roboform.AppTask
import com.evvitia.roboform.MainUnlockTest
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.filefragments.identity.IdentityTabs
import com.evvitia.roboform.listableitems.contextmenu.PinnedItemsTest
import com.evvitia.roboform.main.ui.MainActivity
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
class NoticeToolbarTest {

    /** The toolbar's ⋮ on screen tapped: the main menu's list as it shows. */
    private fun openMenu(main: MainActivity, task: AppTask): ListView {
        val toolbar = main.appToolbar!!
        assertTrue("toolbar shown", toolbar.isShown)
        fun overflow(v: View): View? = if (v.javaClass.simpleName == "OverflowMenuButton") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { overflow(g.getChildAt(it)) } }
        val button = overflow(toolbar)!!
        assertTrue("⋮ shown", button.isShown)
        button.performClick()
        task.settle(500) { false }
        val list = shadowOf(main.application).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        return (list as? ListView ?: (list as ViewGroup).getChildAt(0) as ListView)
    }

    /** The entry of the menu's list with this title tapped. */
    private fun tap(list: ListView, title: String) {
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        list.performItemClick(list.getChildAt(position - list.firstVisiblePosition), position, list.adapter.getItemId(position))
    }

    /**
     * From the launcher, unlocked, licence expired: on Logins the toolbar's menu, Breach monitoring: the licence notice;
     * its "Maybe later": the toolbar shows again, and its ⋮ opens the main menu with its entries (twice).
     */
    @Test
    fun maybeLaterLeavesTheToolbar() {
        MainUnlockTest.storedAccount(MainScreen.CSV)
        val task = AppTask()
        val main = PinnedItemsTest.unlockToMain(task)
        val breach = main.getString(R.string.cm_Mobile_BreachMon_Title)
        for (round in 1..2) {
            tap(openMenu(main, task), breach)
            assertTrue(FileScreens.await { IdentityTabs.notice(main) != null })
            IdentityTabs.closeNotice(main)
            task.settle(1000) { false }
            val list = openMenu(main, task)
            val titles = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
            assertTrue("round $round: $titles", titles.containsAll(listOf(breach, main.getString(R.string.settings_activity_title),
                    main.getString(R.string.log_out))) && list.childCount > 0 && list.isShown)
            for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) // Back closes the menu
                list.rootView.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
            task.settle(500) { false }
        }
    }
}
