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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.SessionManager

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // librflib.so loads into one class loader only
class MainNavigationTest {

    private fun inWork(t: List<String>) = "Alpha" in t && "Charlie" !in t
    private fun atTop(t: List<String>) = t.containsAll(listOf("Work", "Home", "Charlie"))

    /** A tap as the user's: the button must be enabled (the bar updates its buttons a moment after a folder opens). */
    private fun tap(task: AppTask, button: android.view.View) {
        task.settle(5_000) { button.isEnabled }
        assertTrue(button.isEnabled)
        button.performClick()
    }

    /**
     * The main screen (native start page) from the launcher, unlocked once: inside a folder, the
     * bottom bar's Home, its back button and the Back key each go back to the vault's top and the app
     * stays open and unlocked; at the top the Back key leaves and locks.
     */
    @Test
    fun homeAndBackLeaveTheFolder() {
        MainUnlockTest.storedAccount()
        val task = AppTask()
        MainUnlockTest.unlock(task.launch() as LockActivity)
        var main = task.settle { it is MainActivity && texts(it).let { t -> "No thanks" in t || atTop(t) } }
        if ("No thanks" in texts(main)) { // the one-file account's offer to convert, declined
            click(main, "No thanks")
            main = task.settle { it is MainActivity && atTop(texts(it)) }
        }
        assertTrue(texts(main).toString(), atTop(texts(main)))

        for (way in listOf("back key", "back button", "home")) {
            click(main, "Work")
            assertTrue(way + ": " + texts(task.top), inWork(texts(task.settle { inWork(texts(it)) })))
            when (way) {
                "home" -> tap(task, main.findViewById(R.id.menu_item_nav_home))
                "back button" -> tap(task, main.findViewById(R.id.menu_item_nav_back))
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
