package com.evvitia.roboform.main.ui

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.AppTask
import com.evvitia.roboform.MainUnlockTest
import com.evvitia.roboform.R
import com.evvitia.roboform.dataproviders.viewholders.GridViewHolder
import com.evvitia.roboform.filefragments.FileScreens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The start page's grid on a phone (a class of its own: one main screen a process). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w440dp-h900dp-port-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainPhoneGridTest {

    /** From the launcher, unlocked, the view menu's Grid: a 440dp wide phone shows 5 cards a row (84dp cells). */
    @Test
    fun gridRowHoldsAColumnPer84dp() {
        val names = listOf("Alpha", "Bravo", "Charlie", "Delta", "Echo", "Foxtrot")
        MainUnlockTest.storedAccount("name,url,username,password,note,folder\n" +
                names.joinToString("") { "$it,https://${it.lowercase()}.example,u,p,,\n" })
        val task = AppTask()
        task.launch()
        MainUnlockTest.unlock(task.settle { it is LockActivity } as LockActivity)
        val first = task.settle { MainUnlockTest.texts(it).contains(it.getString(R.string.no_thanks)) || it is MainActivity && "Foxtrot" in MainUnlockTest.texts(it) }
        if (first !is MainActivity || "Foxtrot" !in MainUnlockTest.texts(first)) MainUnlockTest.click(first, first.getString(R.string.no_thanks))
        val main = task.settle { it is MainActivity && "Foxtrot" in MainUnlockTest.texts(it) }
        val root = main.window.decorView
        shadowOf(main).clickMenuItem(R.id.gridView)
        fun columns(): Int? = names.map { holder(root, it) as? GridViewHolder ?: return null }.groupBy { it.itemView.top }.values.maxOf { it.size }
        assertTrue("columns " + columns() + " " + MainScreen.texts(root), FileScreens.await { frame(); columns() == 5 })
    }

    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // layout waits for a frame

    /** The view holder of the list row that shows the text. */
    private fun holder(root: View, text: String): RecyclerView.ViewHolder? =
        generateSequence(MainScreen.find(root, text)) { it.parent as? View }.firstOrNull { it.parent is RecyclerView }
            ?.let { (it.parent as RecyclerView).getChildViewHolder(it) }
}
