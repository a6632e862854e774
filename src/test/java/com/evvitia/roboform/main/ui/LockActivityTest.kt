package com.evvitia.roboform.main.ui

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.secure.BiometricProtection
import com.evvitia.roboform.secure.LowSecureModeController
import unnamed.BiometricPromptHost
import unnamed.SecureExecutor
import unnamed.TimeoutSubscription
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // librflib.so loads into one class loader only
class LockActivityTest {

    /** The lock screen of a stored, locked account: LockActivity with its password fragment. */
    private fun lockScreen(): LockPasswordFragment {
        FileScreens.openVault(RuntimeEnvironment.getApplication()) // after the app's own start, which wipes a home it finds
        RFlib.firstStoreMasterPassword(MP, SibErrorInfo())
        RFlib.StoreUserCredentials("user@example.com", MP, MP, SibErrorInfo()) // the account the sign-in stored
        RFlib.Logoff()
        val activity = Robolectric.buildActivity(LockActivity::class.java).setup().get()
        return waitFor { activity.supportFragmentManager.findFragmentByTag("LockPasswordFragment") as? LockPasswordFragment }
    }

    private fun <T> waitFor(timeoutMs: Long = 30_000, get: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    private fun unlockWith(fragment: LockPasswordFragment, password: String) {
        val view = fragment.requireView()
        view.findViewById<EditText>(R.id.password_input).setText(password)
        view.findViewById<android.view.View>(R.id.unlock_button).performClick()
    }

    /** A wrong master password is refused (field cleared, its error shown, vault shut); the right one opens the vault. */
    @Test
    fun masterPasswordUnlocksOnlyWhenRight() {
        val fragment = lockScreen()
        val input = fragment.requireView().findViewById<EditText>(R.id.password_input)
        unlockWith(fragment, "not-the-password")
        waitFor { input.text.isEmpty().takeIf { it } }
        assertFalse(RFlib.isLoggedIn(SibErrorInfo()))
        val error = fragment.requireView().findViewById<TextView>(R.id.error_text)
        waitFor { error.text.toString().takeIf { it.isNotEmpty() && error.visibility == android.view.View.VISIBLE } }

        unlockWith(fragment, MP)
        waitFor { RFlib.isLoggedIn(SibErrorInfo()).takeIf { it } }
        assertTrue(RFlib.isLoggedIn(SibErrorInfo()))
    }

    companion object {
        const val MP = "correct horse 1"
    }
}
