package com.evvitia.roboform

import com.evvitia.roboform.MainUnlockTest.Companion.click
import com.evvitia.roboform.MainUnlockTest.Companion.pressBack
import com.evvitia.roboform.MainUnlockTest.Companion.texts
import com.evvitia.roboform.main.ui.LockActivity
import com.evvitia.roboform.main.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.SessionManager
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // librflib.so loads into one class loader only
class MainNavigationTest {

    private fun inWork(t: List<String>) = "Alpha" in t && "Charlie" !in t
    private fun atTop(t: List<String>) = t.containsAll(listOf("Work", "Home", "Charlie"))

    /**
     * The main screen (native start page) from the launcher, unlocked once: inside a folder, the
     * bottom bar's Home, its back button and the Back key each go back to the vault's top (the bar's Home
     * and back enabled in the folder, whichever way the last one was left) and the app stays open and
     * unlocked; at the top the Back key leaves and locks.
     */
    @Test
    fun homeAndBackLeaveTheFolder() {
        MainUnlockTest.storedAccount()
        val task = AppTask()
        MainUnlockTest.unlock(task.launch() as LockActivity)
        var main = task.settle { it is MainActivity && texts(it).let { t -> it.getString(R.string.no_thanks) in t || atTop(t) } }
        if (main.getString(R.string.no_thanks) in texts(main)) { // the one-file account's offer to convert, declined
            click(main, main.getString(R.string.no_thanks))
            main = task.settle { it is MainActivity && atTop(texts(it)) }
        }
        assertTrue(texts(main).toString(), atTop(texts(main)))

        val home = main.findViewById<android.view.View>(R.id.menu_item_nav_home)
        val back = main.findViewById<android.view.View>(R.id.menu_item_nav_back)
        for (way in listOf("home", "back key", "back button", "home")) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // a user's touch comes a moment later
            click(main, "Work")
            assertTrue(way + ": " + texts(task.top), inWork(texts(task.settle { inWork(texts(it)) })))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertTrue(way, home.isEnabled && back.isEnabled) // whichever way the last folder was left
            when (way) {
                "home" -> home.performClick()
                "back button" -> back.performClick()
                else -> pressBack(main)
            }
            assertTrue(way + ": " + texts(task.top), atTop(texts(task.settle { atTop(texts(it)) })))
            assertFalse(way, main.isFinishing)
        }
        assertTrue(SessionManager.getInstance().isUnlocked)
        assertEquals(1, task.opened.count { it == LockActivity::class.java })
        pressBack(main) // at the top the Back key leaves the app, locking it (lock on exit: Immediately)
        assertFalse(SessionManager.getInstance().isUnlocked)
    }
}
