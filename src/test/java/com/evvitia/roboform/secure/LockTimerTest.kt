package com.evvitia.roboform.secure

import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.preferences.SecurePreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.SessionManager

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // librflib.so loads into one class loader only
class LockTimerTest {

    /**
     * With the lock time set to one minute, a session unlocked with the master password stays open
     * while the user acted within the last minute (each touch counts) and locks once a full minute passes without activity.
     */
    @Test
    fun sessionLocksAfterTheChosenIdleTime() {
        val app = RuntimeEnvironment.getApplication()
        FileScreens.openVault(app)
        SecurePreferences.setLockTime(1) // pref_lock_times[1]: one minute
        runBlocking { DataStoreHelper.storeLastMPEnterTimeStamp(app) } // as the lock screen's unlock does
        val session = SessionManager.getInstance()
        session.setUnlocked(true)
        LockTimer.restartInactivityTimer()
        LockTimer.start() // as LoginHolder does on unlock

        idleSince(40) // the last touch 40 s ago (50 s once the wait ends)
        assertFalse(FileScreens.await(10_000) { !session.isUnlocked }) // the check (once a second) leaves it open
        repeat(2) { // two touches, the second after the first one's refresh ended: each counts as activity now
            idleSince(40)
            LockTimer.updateLockTimer()
            assertTrue(FileScreens.await { System.currentTimeMillis() - LockTimer.lastUpdateTime < 5_000 })
        }
        idleSince(61)
        val locked = FileScreens.await { !session.isUnlocked }
        LockTimer.stop()
        LockTimer.restartInactivityTimer() // the timer is process-wide: the next test starts fresh
        assertTrue(locked)
    }

    /** The user's last activity, as restartInactivityTimer records it, the given seconds ago. */
    private fun idleSince(seconds: Long) {
        LockTimer.lastUpdateTime = System.currentTimeMillis() - seconds * 1000
    }
}
