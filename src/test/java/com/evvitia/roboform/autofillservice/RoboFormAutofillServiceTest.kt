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
import unnamed.SessionManager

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

/** A vault with the shop's login, kept as a signed-up account leaves it (connected, one-file storage, credentials checked). */
internal fun openShopVault(app: Application) {
    assertTrue(FileScreens.openVaultWithCsv(app, "name,url,username,password\nShop,android://com.example.shop,ann,pw1\n"))
    runBlocking {
        HomeDir.checkUserHaveProtectionData(app)
        DataStoreHelper.setNeedCheckCredentials(app, false) // the sign-in checked them
    }
    Preferences.setNotConnected(app, false)
}

// Android's save and fill requests for another app's login form, on an unlocked vault.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RoboFormAutofillServiceTest {

    @Test
    fun aFailedSaveIsAnsweredOnceAndTheNextFillIsAnswered() {
        val app = RuntimeEnvironment.getApplication()
        openShopVault(app)
        SessionManager.getInstance().setUnlocked(true)
        val service = Robolectric.buildService(RoboFormAutofillService::class.java).create().get()

        val saveAnswers = mutableListOf<String>()
        val saveCallback = SaveCallback::class.java.getDeclaredConstructor(ISaveCallback::class.java).apply { isAccessible = true }
            .newInstance(object : ISaveCallback.Stub() {
                override fun onSuccess(intentSender: IntentSender?) { saveAnswers.add("success") }
                override fun onFailure(message: CharSequence?) { saveAnswers.add("failure") }
            })
        service.onSaveRequest(SaveRequest(arrayListOf(shopLoginForm()), null, null), saveCallback)
        assertTrue(FileScreens.await { saveAnswers.isNotEmpty() })

        val fillAnswers = mutableListOf<String>()
        val fillCallback = FillCallback(object : IFillCallback.Stub() {
            override fun onCancellable(cancellation: ICancellationSignal?) {}
            override fun onSuccess(response: FillResponse?) { fillAnswers.add("success") }
            override fun onFailure(requestId: Int, message: CharSequence?) { fillAnswers.add("failure $message") }
        }, 2)
        service.onFillRequest(FillRequest(2, arrayListOf(shopLoginForm()), arrayListOf(), null, 0, null, null), CancellationSignal(), fillCallback)
        assertTrue(FileScreens.await { fillAnswers.isNotEmpty() })

        // The offline account has no e-mail: the save fails, once.
        assertEquals(listOf("failure"), saveAnswers)
        assertEquals(listOf("success"), fillAnswers)
    }
}
