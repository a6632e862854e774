package com.evvitia.roboform.passkeyservice

import android.app.Activity
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Bundle
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import android.view.View
import android.widget.EditText
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.provider.BeginCreateCredentialResponse
import androidx.credentials.provider.BeginCreatePublicKeyCredentialRequest
import androidx.credentials.provider.BeginGetCredentialOption
import androidx.credentials.provider.BeginGetPublicKeyCredentialOption
import androidx.credentials.provider.PublicKeyCredentialEntry
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowDialog
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.provider.BeginGetCredentialRequest
import androidx.credentials.provider.BeginGetCredentialResponse
import androidx.credentials.provider.CallingAppInfo
import androidx.credentials.provider.PasswordCredentialEntry
import com.evvitia.roboform.R
import com.evvitia.roboform.AppTask
import com.evvitia.roboform.MainUnlockTest
import com.evvitia.roboform.main.ui.MainActivity
import android.os.Looper
import androidx.credentials.provider.BeginGetPasswordOption
import java.time.Duration
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.main.ui.LockActivity
import com.evvitia.roboform.passkeyservice.activity.PasskeyActivity
import com.evvitia.roboform.passkeyservice.activity.PasskeyAuthActivity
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
import com.evvitia.roboform.secure.SecureController
import kotlinx.coroutines.runBlocking

// The credential provider as Android calls it, on a device where the app's licence check has run (the lock
// screen's unlock): the shop app asks for its passwords while the app is unlocked (the empty answer while no login
// holds a passkey, its logins once one does: it creates one through the passkey save screen, and is offered it next
// time), then after the app was left past its lock time; the answer is the
// unlock action, and PasskeyAuthActivity, started from it, unlocks and answers with the shop's logins.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox the other App tests use (one rflib load)
class RoboFormCredentialProviderServiceTest {

    /** The shop app's request for its passwords, as Android hands it to the service; the service's answer. */
    private fun ask(service: RoboFormCredentialProviderService, shop: SigningInfo,
                    option: BeginGetCredentialOption = BeginGetPasswordOption(emptySet(), Bundle(), "1")): Any {
        var answer: Any? = null
        service.onBeginGetCredentialRequest(
            BeginGetCredentialRequest(listOf(option), CallingAppInfo("com.example.shop", shop)),
            CancellationSignal(),
            object : OutcomeReceiver<BeginGetCredentialResponse, GetCredentialException> {
                override fun onResult(result: BeginGetCredentialResponse) { answer = result }
                override fun onError(error: GetCredentialException) { answer = error }
            })
        assertTrue(FileScreens.await { answer != null })
        return answer!!
    }

    /** The view showing the text, in view. */
    private fun find(view: View, text: String): View? {
        if (view is TextView && view.isShown && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the list row that holds the view. */
    private fun clickRow(view: View) {
        var row = view
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
    }

    @Test
    fun aLockedRequestAnswersTheUnlockWhichAnswersTheShopsLogins() {
        val app = RuntimeEnvironment.getApplication()
        MainUnlockTest.storedAccount("name,url,username,password\n"
                + "Shop main,android://com.example.shop,alice@example.com,s3cret!\n"
                + "Shop spare,android://com.example.shop,bob@example.com,spare22\n")
        val task = AppTask()
        MainUnlockTest.unlock(task.launch() as LockActivity)
        task.settle { it is MainActivity }
        assertTrue(FileScreens.await { SessionManager.getInstance().isUnlocked })
        val shop = SigningInfo().also { shadowOf(it).setSignatures(arrayOf(Signature("3082010a"))) }
        val service = Robolectric.buildService(RoboFormCredentialProviderService::class.java).create().get()

        // Unlocked, with no passkey in the vault: the empty answer.
        val none = ask(service, shop) as? BeginGetCredentialResponse ?: throw AssertionError()
        assertTrue(none.credentialEntries.isEmpty() && none.actions.isEmpty())
        // The shop app creates a passkey for alice: the service's create entry opens the passkey save screen, which
        // lists the shop's logins; alice's is tapped and confirmed, and the passkey is saved into it.
        val json = "{\"challenge\":\"Y2hhbGxlbmdl\",\"rp\":{\"name\":\"Shop\",\"id\":\"shop.example\"},\"user\":{\"id\":\"YWxpY2U\"," +
            "\"name\":\"alice@example.com\",\"displayName\":\"Alice\"},\"pubKeyCredParams\":[{\"type\":\"public-key\",\"alg\":-7}]}"
        var entries: BeginCreateCredentialResponse? = null
        service.onBeginCreateCredentialRequest(BeginCreatePublicKeyCredentialRequest(json, CallingAppInfo("com.example.shop", shop), Bundle()),
            CancellationSignal(), object : OutcomeReceiver<BeginCreateCredentialResponse, CreateCredentialException> {
                override fun onResult(result: BeginCreateCredentialResponse) { entries = result }
                override fun onError(error: CreateCredentialException) { throw error }
            })
        assertTrue(FileScreens.await { entries != null })
        val saving = Robolectric.buildActivity(PasskeyActivity::class.java, shadowOf(entries!!.createEntries[0].pendingIntent).savedIntent
            .putExtra("android.service.credentials.extra.CREATE_CREDENTIAL_REQUEST", android.service.credentials.CreateCredentialRequest(
                android.service.credentials.CallingAppInfo("com.example.shop", shop), "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL",
                CreatePublicKeyCredentialRequest(json).credentialData))).setup()
        val save = saving.get()
        assertTrue(FileScreens.await { save.findViewById<RecyclerView>(R.id.rv_file_items)?.let { find(it, "Shop main") } != null })
        clickRow(find(save.findViewById(R.id.rv_file_items), "Shop main")!!)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(FileScreens.await { save.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(save).resultCode)
        assertTrue(shadowOf(save).resultIntent.hasExtra("android.service.credentials.extra.CREATE_CREDENTIAL_RESPONSE"))
        saving.pause().stop().destroy()
        // The user, in the shop app meanwhile, comes back to this app: the lock screen (lock on exit), unlocked.
        task.leave()
        MainUnlockTest.unlock(task.comeBack() as LockActivity)
        task.settle { it is MainActivity }
        // The shop app's next sign-in is offered alice's passkey.
        var passkeys: BeginGetCredentialResponse? = null
        assertTrue(FileScreens.await {
            passkeys = (ask(service, shop, BeginGetPublicKeyCredentialOption(Bundle(), "2", json)) as? BeginGetCredentialResponse)
                ?.takeIf { it.credentialEntries.isNotEmpty() }
            passkeys != null
        })
        assertEquals(listOf("alice@example.com"), passkeys!!.credentialEntries.map { (it as PublicKeyCredentialEntry).username.toString() })
        // A login holding a passkey: the shop's logins.
        // (The service answers an app once a second: a request within that second gets the empty answer too.)
        var unlocked: BeginGetCredentialResponse? = null
        assertTrue(FileScreens.await {
            unlocked = (ask(service, shop) as? BeginGetCredentialResponse)?.takeIf { it.credentialEntries.isNotEmpty() }
            unlocked != null
        })
        assertEquals(listOf("alice@example.com", "bob@example.com"),
            unlocked!!.credentialEntries.map { (it as PasswordCredentialEntry).username.toString() }.sorted())

        // The app left past its lock time: the app locks, and the answer is the unlock action.
        task.leave()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertTrue(FileScreens.await { !SessionManager.getInstance().isUnlocked })
        var locked: BeginGetCredentialResponse? = null
        assertTrue(FileScreens.await {
            locked = (ask(service, shop) as? BeginGetCredentialResponse)?.takeIf { it.authenticationActions.isNotEmpty() }
            locked != null
        })
        assertEquals(listOf(app.getString(R.string.unlock_robofrom_biometric_promt_title)),
            locked!!.authenticationActions.map { it.title.toString() })

        // The credential manager starts the action's intent with the begin-get request it got.
        val request = android.service.credentials.BeginGetCredentialRequest.Builder()
            .setCallingAppInfo(android.service.credentials.CallingAppInfo("com.example.shop", shop))
            .addBeginGetCredentialOption(android.service.credentials.BeginGetCredentialOption(
                "1", "android.credentials.TYPE_PASSWORD_CREDENTIAL", Bundle())).build()
        val intent = shadowOf(locked!!.authenticationActions[0].pendingIntent).savedIntent
            .putExtra("android.service.credentials.extra.BEGIN_GET_CREDENTIAL_REQUEST", request)
        val auth = Robolectric.buildActivity(PasskeyAuthActivity::class.java, intent).setup()

        // Its protection step: the lock screen comes on top and is unlocked with the master password; then it closes.
        val lockIntent = shadowOf(auth.get()).nextStartedActivity
        assertEquals(LockActivity::class.java.name, lockIntent.component!!.className)
        auth.pause()
        val lockScreen = Robolectric.buildActivity(LockActivity::class.java, lockIntent).setup()
        auth.stop()
        val lock = lockScreen.get()
        assertTrue(FileScreens.await { lock.supportFragmentManager.findFragmentByTag("LockPasswordFragment")?.view != null })
        val form = lock.supportFragmentManager.findFragmentByTag("LockPasswordFragment")!!.requireView()
        form.findViewById<EditText>(R.id.password_input).setText("correct horse 1")
        form.findViewById<View>(R.id.unlock_button).performClick()
        assertTrue(FileScreens.await { SessionManager.getInstance().isUnlocked && runBlocking { SecureController().isProtected(app) } })
        lockScreen.pause()
        auth.restart().resume()
        lockScreen.stop().destroy()

        // Unlocked, it hands the request on to PasskeyActivity, whose answer it returns.
        var started: android.content.Intent? = null
        assertTrue(FileScreens.await {
            started = generateSequence { shadowOf(auth.get()).nextStartedActivityForResult }.map { it.intent }
                .firstOrNull { it.component?.className == PasskeyActivity::class.java.name }
            started != null
        })
        val passkey = Robolectric.buildActivity(PasskeyActivity::class.java, started).setup().get()
        assertTrue(FileScreens.await { passkey.isFinishing })
        shadowOf(auth.get()).receiveResult(started, shadowOf(passkey).resultCode, shadowOf(passkey).resultIntent)

        assertEquals(Activity.RESULT_OK, shadowOf(auth.get()).resultCode)
        val response = shadowOf(auth.get()).resultIntent.getParcelableExtra(
            "android.service.credentials.extra.BEGIN_GET_CREDENTIAL_RESPONSE",
            android.service.credentials.BeginGetCredentialResponse::class.java)!!
        assertEquals(listOf("alice@example.com", "bob@example.com"),
            response.credentialEntries.map { PasswordCredentialEntry.fromCredentialEntry(it)!!.username.toString() }.sorted())
    }
}
