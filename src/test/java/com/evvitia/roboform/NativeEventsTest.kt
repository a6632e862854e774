package com.evvitia.roboform

import com.evvitia.roboform.MainUnlockTest.Companion.click
import com.evvitia.roboform.MainUnlockTest.Companion.texts
import com.evvitia.roboform.license.activity.AccountSuspendedActivity
import com.evvitia.roboform.main.ui.LockActivity
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.rffs.NativeCommandsHandlerCompanion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.evvitia.roboform.recryptdata.RecryptDataActivity
import com.evvitia.roboform.settings.SettingsActivity
import com.evvitia.roboform.sync.SyncDelegate
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // librflib.so loads into one class loader only
class NativeEventsTest {

    /** The native library's events, sent to the handler the app gave it (HomeDir.setHomePath), on its own thread. */
    private fun fromNative(event: (NativeCommandsHandlerCompanion) -> Unit) {
        var failure: Throwable? = null
        val t = Thread { try { event(NativeCommandsHandlerCompanion.mCommandsCompanion) } catch (e: Throwable) { failure = e } }
        t.start()
        t.join()
        assertNull(failure)
    }

    /**
     * With the app open and unlocked (from the launcher): "account suspended" opens the suspended
     * account's screen with the message; a two-line and a one-line master-password expiry each open
     * the re-encrypt screen (which asks the native library for the password's days left), which
     * stays on top: no lock screen comes over it.
     */
    @Test
    fun nativeEventsOpenTheirScreens() {
        MainUnlockTest.storedAccount()
        val task = AppTask()
        MainUnlockTest.unlock(task.launch() as LockActivity)
        val main = task.settle { it is MainActivity && texts(it).let { t -> it.getString(R.string.no_thanks) in t || "Work" in t } }
        if (main.getString(R.string.no_thanks) in texts(main)) click(main, main.getString(R.string.no_thanks))
        task.settle { it is MainActivity && "Work" in texts(it) }

        fromNative { it.onAccountDeleted("The account is suspended") }
        val suspended = task.settle { it is AccountSuspendedActivity }
        assertTrue(suspended is AccountSuspendedActivity && "The account is suspended" in texts(suspended))
        suspended.finish()
        task.settle { it is MainActivity }

        fromNative { it.onMasterPasswordExpired("The master password has expired\nChange it now") }
        task.settle { a -> task.opened.any { it == RecryptDataActivity::class.java } }
        assertEquals(1, task.opened.count { it == RecryptDataActivity::class.java })
        task.settle() // what follows the screen's start (a lock on exit would come after 700 ms)
        assertTrue(task.activities.toString(), task.top is RecryptDataActivity) // no lock screen over it
        assertEquals(1, task.opened.count { it == LockActivity::class.java })
        assertEquals("The master password has expired", SyncDelegate.getInstance().passwordExpiryInfo()?.message)

        SyncDelegate.getInstance().resetPasswordExpiry()
        val settings = task.opened.count { it == SettingsActivity::class.java }
        fromNative { it.onMasterPasswordExpired("The password has expired") }
        task.settle { a -> task.opened.count { it == SettingsActivity::class.java } > settings }
        assertEquals(settings + 1, task.opened.count { it == SettingsActivity::class.java })
        assertEquals("The password has expired", SyncDelegate.getInstance().passwordExpiryInfo()?.message)
    }
}
