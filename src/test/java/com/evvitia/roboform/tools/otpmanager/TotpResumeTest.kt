package com.evvitia.roboform.tools.otpmanager

import com.evvitia.roboform.AppTask
import com.evvitia.roboform.MainUnlockTest
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.FileScreens.await
import com.evvitia.roboform.main.ui.LockActivity
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.settings.SettingsActivity
import com.evvitia.roboform.tools.otpmanager.TotpImportTest.addKey
import com.evvitia.roboform.tools.otpmanager.TotpImportTest.codes
import com.evvitia.roboform.tools.otpmanager.TotpImportTest.expected
import com.evvitia.roboform.tools.otpmanager.TotpImportTest.find
import com.evvitia.roboform.tools.otpmanager.ui.dialog.TotpMatchAllLoginsDialog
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
class TotpResumeTest {

    /**
     * From the launcher, three keys on the Authenticator tab (two typed, one an otpauth link). After Settings and Back,
     * and after leaving the app (lock on exit) and the lock screen's unlock, each row shows RFC 6238's code for its key
     * at that time, and the next one a period later.
     */
    @Test
    fun codesFollowTheClockAfterSettingsAndAfterALock() {
        MainUnlockTest.storedAccount()
        val task = AppTask()
        MainUnlockTest.unlock(task.launch() as LockActivity)
        val noThanks = task.top.getString(R.string.no_thanks)
        val shown = task.settle { MainUnlockTest.texts(it).let { t -> noThanks in t || "Work" in t } }
        if (noThanks in MainUnlockTest.texts(shown)) MainUnlockTest.click(shown, noThanks) // the offer to convert, declined
        val main = task.settle { it is MainActivity && "Work" in MainUnlockTest.texts(it) } as MainActivity
        val keys = arrayOf("JBSWY3DPEHPK3PXP", "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ", "KRSXG5CTMVRXEZLU")
        for (typed in listOf(keys[0], keys[1], "otpauth://totp/Forum:bob?secret=${keys[2]}&issuer=Forum")) {
            addKey(main, typed)
            var picker: TotpMatchAllLoginsDialog? = null
            assertTrue(await { picker = find(main.supportFragmentManager, TotpMatchAllLoginsDialog::class.java); picker?.view != null })
            picker!!.binding.createLoginButton.performClick()
            assertTrue(await { find(main.supportFragmentManager, TotpMatchAllLoginsDialog::class.java) == null })
        }
        assertTrue(await { codes(main) == expected(keys, System.currentTimeMillis() / 30_000) })

        shadowOf(main).clickMenuItem(R.id.action_settings)
        assertTrue(task.settle { it is SettingsActivity } is SettingsActivity)
        MainUnlockTest.pressBack(task.top)
        assertTrue(task.settle { it is MainActivity } === main)
        followsTheClock(main, keys)

        task.leave()
        MainUnlockTest.unlock(task.comeBack() as LockActivity)
        assertTrue(task.settle { it is MainActivity } === main)
        followsTheClock(main, keys)
    }

    /** The rows show each key's code for now, and a period (30 s) later the next one. */
    private fun followsTheClock(main: MainActivity, keys: Array<String>) {
        var step = 0L
        assertTrue(await { codes(main) == expected(keys, (System.currentTimeMillis() / 30_000).also { step = it }) })
        val first = step
        assertTrue(await(40_000) { step = System.currentTimeMillis() / 30_000; step > first && codes(main) == expected(keys, step) })
    }
}
