package com.evvitia.roboform.autofillservice.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.autofill.AutofillManager
import android.widget.EditText
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.autofillservice.openShopVault
import com.evvitia.roboform.autofillservice.shopLoginForm
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.main.ui.LockActivity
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

// A fill on a locked vault: Android starts the log-in dataset's AutofillAuthActivity with the
// form; it asks for the master password and hands back the fill response.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AutofillAuthActivityTest {
    @Test
    fun theUnlockedAuthReturnsTheFillResponse() {
        val app = RuntimeEnvironment.getApplication()
        openShopVault(app)
        RFlib.StoreUserCredentials("user@example.com", "correct horse 1", "correct horse 1", SibErrorInfo()) // the account the sign-in stored
        RFlib.Logoff()

        val intent = Intent(app, AutofillAuthActivity::class.java)
            .putExtra(AutofillManager.EXTRA_ASSIST_STRUCTURE, shopLoginForm().structure)
        val auth = Robolectric.buildActivity(AutofillAuthActivity::class.java, intent).setup()
        var lockIntent = shadowOf(auth.get()).nextStartedActivity
        while (lockIntent != null && lockIntent.component?.className != LockActivity::class.java.name) {
            lockIntent = shadowOf(auth.get()).nextStartedActivity
        }
        val lock = Robolectric.buildActivity(LockActivity::class.java, lockIntent).setup().get()
        assertTrue(FileScreens.await { lock.supportFragmentManager.findFragmentByTag("LockPasswordFragment")?.view != null })
        val form = lock.supportFragmentManager.findFragmentByTag("LockPasswordFragment")!!.requireView()
        form.findViewById<EditText>(R.id.password_input).setText("correct horse 1")
        form.findViewById<View>(R.id.unlock_button).performClick()
        assertTrue(FileScreens.await { SessionManager.getInstance().isUnlocked })

        auth.pause().resume().postResume() // back on top once the lock screen is gone
        assertTrue(FileScreens.await { auth.get().isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(auth.get()).resultCode)
        assertTrue(shadowOf(auth.get()).resultIntent.extras!!.containsKey(AutofillManager.EXTRA_AUTHENTICATION_RESULT))
        assertTrue(RFlib.isLoggedIn(SibErrorInfo()))
    }
}
