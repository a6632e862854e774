package com.evvitia.roboform.main.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.AppTask
import com.evvitia.roboform.MainUnlockTest
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.main.adapter.viewholders.CondensedListFileViewHolder
import com.evvitia.roboform.main.adapter.viewholders.TabletViewHolder
import com.evvitia.roboform.main.adapter.viewholders.TabletViewHolderCompact
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The start page on a tablet (a class of its own: one main screen a process). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainTabletListTest {

    /**
     * From the launcher, unlocked, the list opens in its grid; the view menu's List shows the items' names in compact
     * rows (in Finance too), Compact its condensed rows, Grid the grid (each card with its picture); List chosen, left and started again, the list opens in compact rows.
     */
    @Test
    fun listShowsCompactRowsAndGridReturns() {
        MainUnlockTest.storedAccount("name,url,username,password,note,folder\n" +
                "Alpha,https://a.example,u1,p1,,Work\nBravo,https://b.example,u2,p2,,Work\nBank,https://bank.example,u3,p3,,Finance\n" +
                "Visa,https://visa.example,u4,p4,,Finance\nCharlie,https://c.example,u5,p5,,\n")
        val task = AppTask()
        var main = start(task)
        var root = main.window.decorView
        fun shown(kind: Class<*>, vararg names: String) {
            val ok = FileScreens.await {
                frame() // each row of the kind, its name whole (not cut short)
                names.all { holder(root, it)?.let(kind::isInstance) == true && (MainScreen.find(root, it) as TextView).layout?.getEllipsisCount(0) == 0 &&
                        (holder(root, it) as? TabletViewHolder)?.binding?.thumbnailView?.let { v -> v.isShown && v.drawable != null } != false } // a grid card shows its picture
            }
            assertTrue(kind.simpleName + " " + MainScreen.texts(root), ok)
        }
        shown(TabletViewHolder::class.java, "Work", "Finance", "Charlie")
        shadowOf(main).clickMenuItem(R.id.listView)
        shown(TabletViewHolderCompact::class.java, "Work", "Finance", "Charlie")
        MainScreen.tap(root, "Finance")
        shown(TabletViewHolderCompact::class.java, "Bank", "Visa")
        MainUnlockTest.pressBack(main)
        shown(TabletViewHolderCompact::class.java, "Work", "Finance", "Charlie")
        shadowOf(main).clickMenuItem(R.id.compactView)
        shown(CondensedListFileViewHolder::class.java, "Work", "Finance", "Charlie")
        shadowOf(main).clickMenuItem(R.id.gridView)
        shown(TabletViewHolder::class.java, "Work", "Finance", "Charlie")
        // List chosen again; Back at the top leaves (and locks); the launcher's icon starts the list in the stored mode.
        shadowOf(main).clickMenuItem(R.id.listView)
        shown(TabletViewHolderCompact::class.java, "Work", "Finance", "Charlie")
        MainUnlockTest.pressBack(main)
        assertTrue(FileScreens.await { frame(); main.isFinishing })
        main = start(task)
        root = main.window.decorView
        shown(TabletViewHolderCompact::class.java, "Work", "Finance", "Charlie")
    }

    /** The launcher's icon, the lock screen's unlock (the one-file account's offer declined), the list showing Charlie. */
    private fun start(task: AppTask): Activity {
        task.launch()
        MainUnlockTest.unlock(task.settle { it is LockActivity } as LockActivity)
        val shown: (Activity) -> Boolean = { it is MainActivity && MainScreen.find(it.window.decorView, "Charlie") != null }
        val first = task.settle { MainUnlockTest.texts(it).contains(it.getString(R.string.no_thanks)) || shown(it) }
        if (!shown(first)) MainUnlockTest.click(first, first.getString(R.string.no_thanks))
        return task.settle(until = shown)
    }

    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // layout waits for a frame

    /** The view holder of the list row that shows the text. */
    private fun holder(root: View, text: String): RecyclerView.ViewHolder? =
        generateSequence(MainScreen.find(root, text)) { it.parent as? View }.firstOrNull { it.parent is RecyclerView }
            ?.let { (it.parent as RecyclerView).getChildViewHolder(it) }
}
