package com.evvitia.roboform.main.ui

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.AppTask
import com.evvitia.roboform.MainUnlockTest.Companion.click
import com.evvitia.roboform.MainUnlockTest.Companion.storedAccount
import com.evvitia.roboform.MainUnlockTest.Companion.texts
import com.evvitia.roboform.MainUnlockTest.Companion.unlock
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.settings.SettingsActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // librflib.so loads into one class loader only
class AppBarTest {

    private fun list(v: View): RecyclerView? = v as? RecyclerView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }

    /**
     * From the launcher: the lock screen shows no app bar above its own title; unlocked, Settings → About
     * shows the app bar with its title and Up.
     */
    @Test
    fun lockScreenHasNoAppBarAboutHasOne() {
        storedAccount()
        val task = AppTask()
        val lock = task.launch() as LockActivity
        assertTrue(FileScreens.await { lock.supportFragmentManager.findFragmentByTag("LockPasswordFragment")?.view != null })
        assertFalse("the lock screen's app bar", lock.findViewById<Toolbar>(R.id.toolbar).isShown)
        unlock(lock)
        var main = task.settle { it is MainActivity && texts(it).let { t -> it.getString(R.string.no_thanks) in t || "Work" in t } }
        if (main.getString(R.string.no_thanks) in texts(main)) { // the one-file account's offer to convert, declined
            click(main, main.getString(R.string.no_thanks))
            main = task.settle { it is MainActivity && "Work" in texts(it) }
        }
        shadowOf(main).clickMenuItem(R.id.action_settings)
        val settings = task.settle { it is SettingsActivity && list(it.window.decorView)?.adapter != null }
        val rows = list(settings.window.decorView)!!
        rows.scrollToPosition(rows.adapter!!.itemCount - 1) // the user scrolls down to About
        task.settle(500) { false }
        click(settings, settings.getString(R.string.setting_category_about_title))
        val bar = settings.findViewById<Toolbar>(R.id.toolbar)
        assertTrue(FileScreens.await { settings.getString(R.string.version) in texts(settings) })
        assertTrue("About's app bar", bar.isShown && bar.title?.toString() == settings.getString(R.string.setting_category_about_title) && bar.navigationIcon != null)
    }
}
