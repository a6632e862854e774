package com.evvitia.roboform.main.ui

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.R
import com.evvitia.roboform.dataproviders.viewholders.ListViewHolder
import com.evvitia.roboform.main.adapter.viewholders.CondensedListFileViewHolder
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.filefragments.login.LoginFileActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainListSortTest {

    /**
     * The main menu's Recent puts the item opened last first in the top list; Alphabetic puts it back by name. Another
     * tab opens at its own top after a folder was opened in one; the tab left and visited again lists its items, as do
     * the List and Compact view modes; in List mode each folder shows its item count.
     */
    @Test
    fun recentSortListsTheOpenedItemFirst() {
        MainScreen.vault()
        val main = MainScreen.start("My Bank")
        val root = main.get().window.decorView
        fun before(a: String, b: String) = MainScreen.texts(root).let { it.contains(a) && it.contains(b) && it.indexOf(a) < it.indexOf(b) }
        assertTrue(FileScreens.await { before("Mail", "News") })
        MainScreen.tap(root, "News")
        assertTrue(FileScreens.await {
            generateSequence { shadowOf(main.get()).nextStartedActivity }.any { it.component?.className == LoginFileActivity::class.java.name }
        })
        shadowOf(main.get()).clickMenuItem(R.id.recent)
        assertTrue(MainScreen.texts(root).toString(), FileScreens.await { before("News", "Mail") })
        shadowOf(main.get()).clickMenuItem(R.id.aZ)
        assertTrue(MainScreen.texts(root).toString(), FileScreens.await { before("Mail", "News") })
        // Work opened in All items; the Safenotes tab then opens at its own top (the folders, not Work's Mail), and the
        // All items tab, visited again, lists its top items; so do the menu's List and Compact view modes.
        MainScreen.tap(root, "Work")
        assertTrue(FileScreens.await { MainScreen.find(root, "Mail") != null && MainScreen.find(root, "My Bank") == null })
        MainScreen.tap(root, main.get().getString(R.string.cm_roboformtype_safenotes))
        assertTrue(MainScreen.texts(root).toString(), FileScreens.await {
            MainScreen.find(root, "Reading") != null && MainScreen.find(root, "Mail") == null && MainScreen.find(root, "My Bank") == null
        })
        MainScreen.tap(root, main.get().getString(R.string.tab_all_items))
        assertTrue(MainScreen.texts(root).toString(), FileScreens.await { MainScreen.find(root, "My Bank") != null })
        fun row() = generateSequence(MainScreen.find(root, "My Bank") as View?) { it.parent as? View }
            .firstOrNull { it.parent is RecyclerView }?.let { (it.parent as RecyclerView).getChildViewHolder(it) }
        shadowOf(main.get()).clickMenuItem(R.id.listView)
        assertTrue(FileScreens.await { row() is ListViewHolder })
        shadowOf(main.get()).clickMenuItem(R.id.compactView)
        assertTrue(FileScreens.await { row() is CondensedListFileViewHolder })
        // The Logins tab in List mode shows each folder's count (Work holds Mail, Reading News)
        MainScreen.tap(root, main.get().getString(R.string.cm_roboformtype_logins))
        assertTrue(MainScreen.texts(root).toString(), FileScreens.await { MainScreen.find(root, "My Bank") != null })
        shadowOf(main.get()).clickMenuItem(R.id.listView)
        val one = main.get().resources.getQuantityString(R.plurals.items, 1, 1)
        val counted = FileScreens.await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // the list's new layout waits for a frame
            MainScreen.texts(root).count { it == one } == 2
        }
        assertTrue(MainScreen.texts(root).toString(), counted)
    }
}
