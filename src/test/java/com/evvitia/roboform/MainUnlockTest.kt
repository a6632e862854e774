package com.evvitia.roboform

import android.view.View
import android.widget.EditText
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.main.ui.LockActivity
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.preferences.Preferences
import org.junit.Assert.assertEquals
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
class MainUnlockTest {

    /**
     * A stored account's locked vault: the main screen hands the user to the lock screen, the master
     * password unlocks the session (not only the native vault), and the main screen stays unlocked.
     */
    @Test
    fun masterPasswordUnlocksMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        FileScreens.openVault(app)
        RFlib.firstStoreMasterPassword(MP, SibErrorInfo())
        RFlib.Logoff()
        Preferences.setNotConnected(app, false) // as the sign-up leaves a stored account
        StartAppRunner.createProviders(app)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        var lockIntent = shadowOf(main.get()).nextStartedActivity
        while (lockIntent != null && lockIntent.component?.className != LockActivity::class.java.name) {
            lockIntent = shadowOf(main.get()).nextStartedActivity
        }
        assertEquals(LockActivity::class.java.name, lockIntent?.component?.className)
        main.pause().stop()

        val lock = Robolectric.buildActivity(LockActivity::class.java, lockIntent).setup().get()
        assertTrue(FileScreens.await { lock.supportFragmentManager.findFragmentByTag("LockPasswordFragment")?.view != null })
        val form = lock.supportFragmentManager.findFragmentByTag("LockPasswordFragment")!!.requireView()
        form.findViewById<EditText>(R.id.password_input).setText(MP)
        form.findViewById<View>(R.id.unlock_button).performClick()
        assertTrue(FileScreens.await { SessionManager.getInstance().isUnlocked })

        // Back on the main screen after the lock timer's first check (a second): still unlocked and
        // logged in.
        main.restart().start().resume()
        val until = System.currentTimeMillis() + 1500
        FileScreens.await { System.currentTimeMillis() > until }
        assertTrue(SessionManager.getInstance().isUnlocked && RFlib.isLoggedIn(SibErrorInfo()))
    }

    companion object {
        const val MP = "correct horse 1"
    }
}
