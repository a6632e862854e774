package com.evvitia.roboform.secure

import com.evvitia.roboform.AppTask
import com.evvitia.roboform.MainUnlockTest
import com.evvitia.roboform.main.ui.LockActivity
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
class LockTimeoutScreenTest {

    /**
     * From the launcher, unlocked on the lock screen: the main screen left untouched past the lock
     * time (a new install's: one minute) locks the app, and the lock screen comes over it at once.
     */
    @Test
    fun idleMainScreenGivesWayToTheLockScreen() {
        MainUnlockTest.storedAccount()
        val task = AppTask()
        MainUnlockTest.unlock(task.launch() as LockActivity)
        // The main screen, or the account upgrade offer it opens over itself
        assertTrue(task.settle { it !is LockActivity && SessionManager.getInstance().isUnlocked } !is LockActivity)
        // The user waits, the screen untouched, past the lock time (the app's clock moves with the real one)
        val top = task.settle(75_000) { it is LockActivity && it.supportFragmentManager.findFragmentByTag("LockPasswordFragment") != null }
        LockTimer.stop()
        assertFalse(SessionManager.getInstance().isUnlocked)
        assertTrue(task.activities.map { it.javaClass.simpleName }.toString(), top is LockActivity)
        assertEquals(2, task.opened.count { it == LockActivity::class.java })
    }
}
