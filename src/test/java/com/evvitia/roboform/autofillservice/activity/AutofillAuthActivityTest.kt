package com.evvitia.roboform.autofillservice.activity

import android.app.Activity
import android.os.CancellationSignal
import android.os.ICancellationSignal
import android.service.autofill.FillCallback
import android.service.autofill.FillRequest
import android.service.autofill.FillResponse
import android.service.autofill.IFillCallback
import android.view.View
import android.view.autofill.AutofillManager
import android.widget.EditText
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.autofillservice.RoboFormAutofillService
import com.evvitia.roboform.autofillservice.openShopVault
import com.evvitia.roboform.autofillservice.requestShopFill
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
import org.robolectric.fakes.RoboIntentSender
import unnamed.SessionManager

// A fill on a locked vault: the service answers with the log-in dataset; Android starts its
// AutofillAuthActivity with the form; it asks for the master password and hands back the fill
// response with the shop's logins.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AutofillAuthActivityTest {
    @Test
    fun theUnlockedAuthReturnsTheShopsLogins() {
        val app = RuntimeEnvironment.getApplication()
        openShopVault(app)
        // The vault home opened again as a start does, the vault logged off.
        FileScreens.openVault(app)
        RFlib.Logoff()

        val response = requestShopFill()
        // Android starts the log-in dataset's intent with the request's structure added.
        val intent = shadowOf((response.datasets.single().authentication as RoboIntentSender).pendingIntent).savedIntent
            .putExtra(AutofillManager.EXTRA_ASSIST_STRUCTURE, shopLoginForm().structure)
        assertEquals(AutofillAuthActivity::class.java.name, intent.component!!.className)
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
        val result = shadowOf(auth.get()).resultIntent.getParcelableExtra(AutofillManager.EXTRA_AUTHENTICATION_RESULT, FillResponse::class.java)
        // The logins' datasets carry the shop's user names.
        val users = result!!.datasets.flatMap { d -> d.fieldValues.mapNotNull { it?.textValue?.toString() } }.filter { it.contains("@") }
        assertEquals(setOf("alice@example.com", "bob@example.com"), users.toSet())
        assertTrue(RFlib.isLoggedIn(SibErrorInfo()))
    }
}
