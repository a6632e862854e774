package com.evvitia.roboform.autofillservice

import android.app.Activity
import android.app.Application
import android.app.assist.AssistStructure
import android.content.ComponentName
import android.content.IntentSender
import android.os.CancellationSignal
import android.os.Looper
import android.os.ICancellationSignal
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
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.rffs.HomeDir
import kotlinx.coroutines.runBlocking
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
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.UnlockedAccount
import com.evvitia.roboform.autofillservice.activity.AutofillSavePasscardActivity
import com.evvitia.roboform.dialog.savefile.SavePasscardDialog
import java.io.File

/** The login form of the app com.example.shop, as Android hands it to the autofill service. */
internal fun shopLoginForm(): FillContext {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val form = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    val user = EditText(activity).apply { setAutofillHints(View.AUTOFILL_HINT_USERNAME); setText("ann") }
    form.addView(user, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    form.addView(EditText(activity).apply {
        setAutofillHints(View.AUTOFILL_HINT_PASSWORD)
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        setText("pw1")
    }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    activity.setContentView(form)
    shadowOf(Looper.getMainLooper()).idle() // laid out, as a form on screen is
    val structure = AssistStructure(activity, true, 0)
    structure.setActivityComponent(ComponentName("com.example.shop", "com.example.shop.Login"))
    return FillContext(1, structure, user.autofillId)
}

/** A vault with the shop's two logins, kept as a signed-up account leaves it (connected, one-file storage, e-mail and credentials stored and checked). */
/** The service's answer to a fill request for the shop's login form, as Android asks for it. */
internal fun requestShopFill(): FillResponse {
    var response: FillResponse? = null
    val service = Robolectric.buildService(RoboFormAutofillService::class.java).create().get()
    service.onFillRequest(FillRequest(1, arrayListOf(shopLoginForm()), arrayListOf(), null, 0, null, null), CancellationSignal(),
        FillCallback(object : IFillCallback.Stub() {
            override fun onCancellable(cancellation: ICancellationSignal?) {}
            override fun onSuccess(r: FillResponse?) { response = r }
            override fun onFailure(requestId: Int, message: CharSequence?) {}
        }, 1))
    assertTrue(FileScreens.await { response != null })
    return response!!
}

internal fun openShopVault(app: Application) {
    assertTrue(FileScreens.openVaultWithCsv(app, "name,url,username,password\n"
            + "Shop main,android://com.example.shop,alice@example.com,alice-pw1\n"
            + "Shop spare,android://com.example.shop,bob@example.com,bob-pw2\n"))
    runBlocking {
        assertTrue(RFlib.storeUserCredentials("owner@example.com", "correct horse 1", "", SibErrorInfo())) // the sign-in's store
        HomeDir.checkUserHaveProtectionData(app)
        DataStoreHelper.setNeedCheckCredentials(app, false) // the sign-in checked them
    }
    Preferences.setNotConnected(app, false)
}

// Android's save request for another app's login form, on a vault unlocked on the lock screen: the save screen
// opens with the typed login (its dialog over its own empty layout) and saves it under the name typed into its
// dialog; the next fill is answered.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RoboFormAutofillServiceTest {

    @Test
    fun aSaveRequestSavesTheTypedLoginUnderTheTypedName() {
        val app = RuntimeEnvironment.getApplication()
        openShopVault(app)
        UnlockedAccount.open(app)
        val service = Robolectric.buildService(RoboFormAutofillService::class.java).create().get()

        val saveAnswers = mutableListOf<String>()
        val saveCallback = SaveCallback::class.java.getDeclaredConstructor(ISaveCallback::class.java).apply { isAccessible = true }
            .newInstance(object : ISaveCallback.Stub() {
                override fun onSuccess(intentSender: IntentSender?) { saveAnswers.add("success") }
                override fun onFailure(message: CharSequence?) { saveAnswers.add("failure") }
            })
        service.onSaveRequest(SaveRequest(arrayListOf(shopLoginForm()), null, null), saveCallback)
        assertTrue(FileScreens.await { saveAnswers.isNotEmpty() })
        assertEquals(listOf("success"), saveAnswers)

        // The save screen the service started, as Android starts it: its dialog, a name typed, Save pressed.
        val started = shadowOf(service).nextStartedActivity
        assertEquals(AutofillSavePasscardActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(AutofillSavePasscardActivity::class.java, started).setup().get()
        assertTrue(FileScreens.await { screen.supportFragmentManager.findFragmentByTag("SavePasscardDialog")?.view != null })
        val dialog = screen.supportFragmentManager.findFragmentByTag("SavePasscardDialog") as SavePasscardDialog
        // Under the dialog, the screen's own layout: an empty frame (no progress ring).
        val under = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        assertTrue(under.toString(), under is FrameLayout && under.childCount == 0)
        dialog.nameField.setText("Shop new")
        dialog.positiveButton.performClick()
        assertTrue(FileScreens.await { screen.isFinishing })
        val saved = File(HomeDir.getCurrentHomePath(), "vault").walk().single { it.name.startsWith("Shop new.") }
        val text = saved.readText()
        assertTrue(text, text.contains("android://com.example.shop") && text.contains("ann") && text.contains("pw1"))

        val fillAnswers = mutableListOf<String>()
        val fillCallback = FillCallback(object : IFillCallback.Stub() {
            override fun onCancellable(cancellation: ICancellationSignal?) {}
            override fun onSuccess(response: FillResponse?) { fillAnswers.add("success") }
            override fun onFailure(requestId: Int, message: CharSequence?) { fillAnswers.add("failure $message") }
        }, 2)
        service.onFillRequest(FillRequest(2, arrayListOf(shopLoginForm()), arrayListOf(), null, 0, null, null), CancellationSignal(), fillCallback)
        assertTrue(FileScreens.await { fillAnswers.isNotEmpty() })
        assertEquals(listOf("success"), saveAnswers)
        assertEquals(listOf("success"), fillAnswers)
    }
}

/** A card form of the app com.example.shop, with the card's number and expiry typed. */
internal fun shopCardForm(): FillContext {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val form = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    val number = EditText(activity).apply { setAutofillHints(View.AUTOFILL_HINT_CREDIT_CARD_NUMBER); setText("4111111111111111") }
    form.addView(number, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    form.addView(EditText(activity).apply { setAutofillHints(View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_MONTH); setText("07") },
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    form.addView(EditText(activity).apply { setAutofillHints(View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_YEAR); setText("2027") },
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    activity.setContentView(form)
    shadowOf(Looper.getMainLooper()).idle()
    val structure = AssistStructure(activity, true, 0)
    structure.setActivityComponent(ComponentName("com.example.shop", "com.example.shop.Pay"))
    return FillContext(1, structure, number.autofillId)
}

// A card typed into another app's form and saved: the save is answered (Android waits for that answer), also
// when saving the card fails.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AutofillSaveCardTest {

    @Test
    fun aCardSaveIsAnswered() {
        val app = RuntimeEnvironment.getApplication()
        openShopVault(app)
        UnlockedAccount.open(app)
        val service = Robolectric.buildService(RoboFormAutofillService::class.java).create().get()
        val answers = mutableListOf<String>()
        val callback = SaveCallback::class.java.getDeclaredConstructor(ISaveCallback::class.java).apply { isAccessible = true }
            .newInstance(object : ISaveCallback.Stub() {
                override fun onSuccess(intentSender: IntentSender?) { answers.add("success") }
                override fun onFailure(message: CharSequence?) { answers.add("failure") }
            })
        service.onSaveRequest(SaveRequest(arrayListOf(shopCardForm()), null, null), callback)
        assertTrue(FileScreens.await { answers.isNotEmpty() })
        assertEquals(1, answers.size)
    }
}
