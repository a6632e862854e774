package com.evvitia.roboform.autofillservice

import android.app.Activity
import android.app.assist.AssistStructure
import android.content.ComponentName
import android.content.IntentSender
import android.os.CancellationSignal
import android.os.ICancellationSignal
import android.os.Looper
import android.service.autofill.FillCallback
import android.service.autofill.FillContext
import android.service.autofill.FillRequest
import android.service.autofill.FillResponse
import android.service.autofill.IFillCallback
import android.service.autofill.ISaveCallback
import android.service.autofill.SaveCallback
import android.service.autofill.SaveRequest
import android.text.InputType
import android.view.View
import android.view.autofill.AutofillId
import android.widget.EditText
import android.widget.LinearLayout
import com.evvitia.roboform.R
import com.evvitia.roboform.autofillservice.activity.AutofillSavePasscardActivity
import com.evvitia.roboform.dialog.savefile.SavePasscardDialog
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.rffs.HomeDir
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

// The autofill service as Android runs it: created by its controller, then asked to fill the shop app's login form.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RoboFormAutofillServiceTest {

    /** The shop app's login screen (user name and password, typed in) as the system hands it to the service. */
    private fun loginScreen(user: String = "", pass: String = ""): Pair<AssistStructure, AutofillId> {
        val controller = Robolectric.buildActivity(Activity::class.java).create()
        val activity = controller.get()
        val userField = EditText(activity).apply { setAutofillHints(View.AUTOFILL_HINT_USERNAME); setText(user) }
        val password = EditText(activity).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            setAutofillHints(View.AUTOFILL_HINT_PASSWORD)
            setText(pass)
        }
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(userField, LinearLayout.LayoutParams.MATCH_PARENT, 120)
            addView(password, LinearLayout.LayoutParams.MATCH_PARENT, 120)
        })
        controller.start().resume().visible()
        shadowOf(Looper.getMainLooper()).idle()
        val structure = AssistStructure(activity, true, 0)
        structure.setActivityComponent(ComponentName("com.example.shop", "com.example.shop.LoginActivity"))
        return structure to password.autofillId!!
    }

    private fun fillRequest(): FillRequest {
        val (structure, focused) = loginScreen()
        return FillRequest(1, listOf(FillContext(1, structure, focused)), emptyList(), null, 0, null, null)
    }

    /** Calls onFillRequest as the system does and returns the response it answers. */
    private fun fill(): FillResponse? {
        val service = Robolectric.buildService(RoboFormAutofillService::class.java).create().get()
        var answer: Any? = null
        val callback = FillCallback(object : IFillCallback.Stub() {
            override fun onCancellable(signal: ICancellationSignal?) {}
            override fun onSuccess(response: FillResponse?) { answer = response ?: "none" }
            override fun onFailure(requestId: Int, message: CharSequence?) { answer = "failed: $message" }
        }, 1)
        service.onFillRequest(fillRequest(), CancellationSignal(), callback)
        assertTrue(FileScreens.await { answer != null })
        return answer as? FillResponse ?: throw AssertionError(answer.toString())
    }

    @Test
    fun theShopAppsLoginFormGetsItsTwoLogins() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(FileScreens.openVaultWithCsv(app, "name,url,username,password\n"
                + "Shop,android://com.example.shop,ann,secret1\n"
                + "Shop 2,android://com.example.shop,bob,secret2\n"
                + "Bank,https://bank.example.com,carl,secret3\n"))
        // The account set up, as the setup's sign-in leaves it, and the vault home opened again as a start does.
        Preferences.setNotConnected(app, false)
        FileScreens.openVault(app)

        // Locked: one dataset, which unlocks first.
        val locked = fill()!!.datasets
        assertEquals(1, locked.size)
        assertNotNull(locked[0].authentication)
        // Its presentation, as the autofill UI inflates it (the log-in row).
        assertNotNull(locked[0].getFieldPresentation(0)!!.apply(app, null).findViewById(R.id.title))

        SessionManager.getInstance().setUnlocked(true)
        // The logins' datasets carry their values (the others, e.g. search, fill the form after a pick).
        val filled = fill()!!.datasets.map { d -> d.fieldValues.mapNotNull { it?.textValue?.toString() }.filter { it.isNotEmpty() } }
            .filter { it.isNotEmpty() }
        assertEquals(setOf(setOf("ann", "secret1"), setOf("bob", "secret2")), filled.map { it.toSet() }.toSet())

        // A new login typed into the form and submitted: the save request opens the save screen, which stores it.
        val (typed, focused) = loginScreen("dan", "secret4")
        val saveCallback = SaveCallback::class.java.getDeclaredConstructor(ISaveCallback::class.java).apply { isAccessible = true }
            .newInstance(object : ISaveCallback.Stub() {
                override fun onSuccess(intentSender: IntentSender?) {}
                override fun onFailure(message: CharSequence?) {}
            })
        val service = Robolectric.buildService(RoboFormAutofillService::class.java).create().get()
        service.onSaveRequest(SaveRequest(arrayListOf(FillContext(2, typed, focused)), null, null), saveCallback)
        assertTrue(FileScreens.await { shadowOf(app).peekNextStartedActivity() != null })
        val started = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(AutofillSavePasscardActivity::class.java, started).setup().get()
        screen.onUnlocked()
        shadowOf(Looper.getMainLooper()).idle()
        (screen.supportFragmentManager.findFragmentByTag("SavePasscardDialog") as SavePasscardDialog).onPositive()
        assertTrue(FileScreens.await { screen.isFinishing })
        val vault = File(HomeDir.getCurrentHomePath(), "vault")
        assertTrue(vault.walk().any { it.isFile && "dan" in it.readText() && "secret4" in it.readText() })
    }
}
