package com.evvitia.roboform

import com.evvitia.roboform.preferences.DataStoreHelper
import kotlinx.coroutines.runBlocking
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.dialog.secure.setup.SetPinCodeDialog
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.main.ui.LockActivity
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.secure.LoginHolder
import com.evvitia.roboform.securewizard.SecureWizardActivity
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.SessionManager

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // librflib.so loads into one class loader only
class PinUnlockTest {

    private fun typePin(root: () -> View?, digit: Int, times: Int) {
        repeat(times) {
            root()!!.findViewById<View>(R.id.button0 + digit).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the cells' animations
        }
    }

    /**
     * A PIN set in the secure wizard (typed twice) unlocks the locked app on the lock screen's PIN
     * page: a wrong PIN is refused and counts an attempt down, the right one unlocks the session.
     */
    @Test
    fun pinUnlocksLockScreen() {
        val app = RuntimeEnvironment.getApplication()
        FileScreens.openVault(app)
        RFlib.firstStoreMasterPassword(MainUnlockTest.MP, SibErrorInfo())
        Preferences.setNotConnected(app, false) // as the sign-up leaves a stored account
        runBlocking { DataStoreHelper.setNeedCheckCredentials(app, false) } // the sign-in checked them
        RFlib.Logoff()
        StartAppRunner.createProviders(app)
        // The main screen hands the user to the lock screen; the master password unlocks it.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val unlock = Robolectric.buildActivity(LockActivity::class.java, lockIntentOf(main.get())).setup().get()
        assertTrue(FileScreens.await { unlock.supportFragmentManager.findFragmentByTag("LockPasswordFragment")?.view != null })
        val form = unlock.supportFragmentManager.findFragmentByTag("LockPasswordFragment")!!.requireView()
        form.findViewById<EditText>(R.id.password_input).setText(MainUnlockTest.MP)
        form.findViewById<View>(R.id.unlock_button).performClick()
        assertTrue(FileScreens.await { SessionManager.getInstance().isUnlocked })

        // Settings' "unlock app method": the wizard's PIN choice, then the PIN typed twice.
        val wizard = Robolectric.buildActivity(SecureWizardActivity::class.java, Intent(app, SecureWizardActivity::class.java)
                .putExtra("com.evvitia.roboform.securewizard.securewizardactivity.FROM_SETTINGS", true)).setup().get()
        wizard.onUnlocked()
        assertTrue(FileScreens.await { wizard.findViewById<View>(R.id.nextButton) != null })
        wizard.findViewById<View>(R.id.nextButton).performClick()
        assertTrue(FileScreens.await { dialogOf(wizard)?.view != null })
        val pinLength = dialogOf(wizard)!!.viewModel.sharedEvents.pinLength
        typePin({ dialogOf(wizard)?.view }, 1, 2 * pinLength)
        assertTrue(FileScreens.await { SecurePreferences.isPinLock() })

        // The app locks; the main screen hands the user to the lock screen, which shows the PIN page.
        LoginHolder.getInstance().lock()
        main.pause().stop().restart().start().resume()
        val lock = Robolectric.buildActivity(LockActivity::class.java, lockIntentOf(main.get())).setup().get()
        val page = { lock.supportFragmentManager.findFragmentByTag("LockPinFragment")?.view }
        assertTrue(FileScreens.await { page()?.findViewById<View>(R.id.button1)?.hasOnClickListeners() == true })

        val attempts = SecurePreferences.getRemainPinCodeAttempts()
        typePin(page, 2, pinLength)
        assertTrue(FileScreens.await { SecurePreferences.getRemainPinCodeAttempts() == attempts - 1 })
        assertTrue(FileScreens.await { page()!!.findViewById<TextView>(R.id.label).text.contains((attempts - 1).toString()) })
        assertFalse(SessionManager.getInstance().isUnlocked)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the wrong PIN's cells shake and empty

        typePin(page, 1, pinLength)
        assertTrue(FileScreens.await { SessionManager.getInstance().isUnlocked })
    }

    private fun lockIntentOf(main: MainActivity): Intent? {
        var lockIntent = shadowOf(main).nextStartedActivity
        while (lockIntent != null && lockIntent.component?.className != LockActivity::class.java.name) {
            lockIntent = shadowOf(main).nextStartedActivity
        }
        return lockIntent
    }

    private fun dialogOf(activity: FragmentActivity) =
            activity.supportFragmentManager.fragments.filterIsInstance<SetPinCodeDialog>().firstOrNull()
}
