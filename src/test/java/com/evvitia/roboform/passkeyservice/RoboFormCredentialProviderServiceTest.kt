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
import androidx.credentials.GetPublicKeyCredentialOption
import org.json.JSONObject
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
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
// holds a passkey, its logins once one does: it creates passkeys through the passkey save screen, and is offered them
// next time), then after the app was left past its lock time; the answer is the
// unlock action, and PasskeyAuthActivity, started from it, unlocks and answers with the shop's logins; a passkey
// sign-in while locked is answered the same way with the shop's passkeys, and the one picked signs in.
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

    /**
     * The shop app creates a passkey for [user]: the service's create entry opens the passkey save screen, which lists
     * the shop's logins; [login] is tapped and confirmed, and the passkey is saved into it. The request's JSON.
     */
    private fun savePasskey(service: RoboFormCredentialProviderService, shop: SigningInfo, user: String, login: String): String {
        val id = android.util.Base64.encodeToString(user.toByteArray(), android.util.Base64.URL_SAFE or android.util.Base64.NO_PADDING or
            android.util.Base64.NO_WRAP)
        val json = "{\"challenge\":\"Y2hhbGxlbmdl\",\"rp\":{\"name\":\"Shop\",\"id\":\"shop.example\"},\"user\":{\"id\":\"$id\"," +
            "\"name\":\"$user@example.com\",\"displayName\":\"$user\"},\"pubKeyCredParams\":[{\"type\":\"public-key\",\"alg\":-7}]}"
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
        assertTrue(FileScreens.await { save.findViewById<RecyclerView>(R.id.rv_file_items)?.let { find(it, login) } != null })
        clickRow(find(save.findViewById(R.id.rv_file_items), login)!!)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(FileScreens.await { save.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(save).resultCode)
        assertTrue(shadowOf(save).resultIntent.hasExtra("android.service.credentials.extra.CREATE_CREDENTIAL_RESPONSE"))
        saving.pause().stop().destroy()
        return json
    }

    /** The screen's protection step: the lock screen comes on top and is unlocked with the master password; then it closes. */
    private fun unlockOnTop(screen: ActivityController<out Activity>) {
        val app = RuntimeEnvironment.getApplication()
        val lockIntent = shadowOf(screen.get()).nextStartedActivity
        assertEquals(LockActivity::class.java.name, lockIntent.component!!.className)
        screen.pause()
        val lockScreen = Robolectric.buildActivity(LockActivity::class.java, lockIntent).setup()
        screen.stop()
        val lock = lockScreen.get()
        assertTrue(FileScreens.await { lock.supportFragmentManager.findFragmentByTag("LockPasswordFragment")?.view != null })
        val form = lock.supportFragmentManager.findFragmentByTag("LockPasswordFragment")!!.requireView()
        form.findViewById<EditText>(R.id.password_input).setText("correct horse 1")
        form.findViewById<View>(R.id.unlock_button).performClick()
        assertTrue(FileScreens.await { SessionManager.getInstance().isUnlocked && runBlocking { SecureController().isProtected(app) } })
        lockScreen.pause()
        screen.restart().resume()
        lockScreen.stop().destroy()
    }

    /**
     * The app left past its lock time: the shop's request with [option] is answered with the unlock action; the
     * credential manager starts the action with the request, and its lock screen is unlocked with the master password.
     * The action's answer (OK), which PasskeyActivity gives it; with [cancelled], the user backs out of PasskeyActivity and
     * the action closes with the cancel (null).
     */
    private fun askWhileLocked(task: AppTask, service: RoboFormCredentialProviderService, shop: SigningInfo,
                               option: BeginGetCredentialOption, cancelled: Boolean = false): android.content.Intent? {
        val app = RuntimeEnvironment.getApplication()
        // The app left past its lock time: the app locks, and the answer is the unlock action.
        task.leave()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertTrue(FileScreens.await { !SessionManager.getInstance().isUnlocked })
        var locked: BeginGetCredentialResponse? = null
        assertTrue(FileScreens.await {
            locked = (ask(service, shop, option) as? BeginGetCredentialResponse)?.takeIf { it.authenticationActions.isNotEmpty() }
            locked != null
        })
        assertEquals(listOf(app.getString(R.string.unlock_robofrom_biometric_promt_title)),
            locked!!.authenticationActions.map { it.title.toString() })

        // The credential manager starts the action's intent with the begin-get request it got.
        val request = android.service.credentials.BeginGetCredentialRequest.Builder()
            .setCallingAppInfo(android.service.credentials.CallingAppInfo("com.example.shop", shop))
            .addBeginGetCredentialOption(android.service.credentials.BeginGetCredentialOption(
                option.id, option.type, option.candidateQueryData)).build()
        val intent = shadowOf(locked!!.authenticationActions[0].pendingIntent).savedIntent
            .putExtra("android.service.credentials.extra.BEGIN_GET_CREDENTIAL_REQUEST", request)
        val auth = Robolectric.buildActivity(PasskeyAuthActivity::class.java, intent).setup()
        unlockOnTop(auth)

        // Unlocked, it hands the request on to PasskeyActivity, whose answer it returns.
        var started: android.content.Intent? = null
        assertTrue(FileScreens.await {
            started = generateSequence { shadowOf(auth.get()).nextStartedActivityForResult }.map { it.intent }
                .firstOrNull { it.component?.className == PasskeyActivity::class.java.name }
            started != null
        })
        if (cancelled) {
            shadowOf(auth.get()).receiveResult(started, Activity.RESULT_CANCELED, null)
            assertTrue(auth.get().isFinishing)
            assertEquals(Activity.RESULT_CANCELED, shadowOf(auth.get()).resultCode)
            auth.pause().stop().destroy()
            return null
        }
        val passkeys = Robolectric.buildActivity(PasskeyActivity::class.java, started).setup()
        val passkey = passkeys.get()
        assertTrue(FileScreens.await { passkey.isFinishing })
        shadowOf(auth.get()).receiveResult(started, shadowOf(passkey).resultCode, shadowOf(passkey).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(auth.get()).resultCode)
        val answer = shadowOf(auth.get()).resultIntent
        passkeys.pause().stop().destroy()
        auth.pause().stop().destroy()
        return answer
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
        // The shop app creates passkeys for alice and bob: the service's create entry opens the passkey save screen,
        // which lists the shop's logins; the user's login is tapped and confirmed, and the passkey is saved into it.
        val json = savePasskey(service, shop, "alice", "Shop main")
        savePasskey(service, shop, "bob", "Shop spare")
        // The user, in the shop app meanwhile, comes back to this app: the lock screen (lock on exit), unlocked.
        task.leave()
        MainUnlockTest.unlock(task.comeBack() as LockActivity)
        task.settle { it is MainActivity }
        // The shop app's next sign-in is offered their passkeys.
        var passkeys: BeginGetCredentialResponse? = null
        assertTrue(FileScreens.await {
            passkeys = (ask(service, shop, BeginGetPublicKeyCredentialOption(Bundle(), "2", json)) as? BeginGetCredentialResponse)
                ?.takeIf { it.credentialEntries.isNotEmpty() }
            passkeys != null
        })
        assertEquals(listOf("alice@example.com", "bob@example.com"),
            passkeys!!.credentialEntries.map { (it as PublicKeyCredentialEntry).username.toString() }.sorted())
        // A login holding a passkey: the shop's logins.
        // (The service answers an app once a second: a request within that second gets the empty answer too.)
        var unlocked: BeginGetCredentialResponse? = null
        assertTrue(FileScreens.await {
            unlocked = (ask(service, shop) as? BeginGetCredentialResponse)?.takeIf { it.credentialEntries.isNotEmpty() }
            unlocked != null
        })
        assertEquals(listOf("alice@example.com", "bob@example.com"),
            unlocked!!.credentialEntries.map { (it as PasswordCredentialEntry).username.toString() }.sorted())

        // The app left past its lock time: the answer is the unlock action; backed out of, it closes with the cancel.
        assertNull(askWhileLocked(task, service, shop, BeginGetPasswordOption(emptySet(), Bundle(), "1"), cancelled = true))
        // Asked again, its unlock answers with the shop's logins.
        val answer = askWhileLocked(task, service, shop, BeginGetPasswordOption(emptySet(), Bundle(), "1"))!!
        val response = answer.getParcelableExtra(
            "android.service.credentials.extra.BEGIN_GET_CREDENTIAL_RESPONSE",
            android.service.credentials.BeginGetCredentialResponse::class.java)!!
        assertEquals(listOf("alice@example.com", "bob@example.com"),
            response.credentialEntries.map { PasswordCredentialEntry.fromCredentialEntry(it)!!.username.toString() }.sorted())

        // A passkey sign-in while locked (the option's data as the credential manager takes it from the shop's request):
        // the unlock answers with their passkeys.
        val signInJson = "{\"challenge\":\"c2lnbi1pbg\",\"rpId\":\"shop.example\",\"allowCredentials\":[]}"
        val offered = askWhileLocked(task, service, shop,
            BeginGetPublicKeyCredentialOption(GetPublicKeyCredentialOption(signInJson).candidateQueryData, "2", signInJson))!!
            .getParcelableExtra("android.service.credentials.extra.BEGIN_GET_CREDENTIAL_RESPONSE",
                android.service.credentials.BeginGetCredentialResponse::class.java)!!.credentialEntries
            .map { PublicKeyCredentialEntry.fromCredentialEntry(it)!! }
        assertEquals(listOf("alice@example.com", "bob@example.com"), offered.map { it.username.toString() }.sorted())
        // bob's is picked in the credential manager's list, a while after the unlock's screens closed: the app locked
        // again (lock on exit). The entry's intent with the sign-in request: its lock screen, unlocked; the answer is
        // bob's passkey.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val option = GetPublicKeyCredentialOption(signInJson, ByteArray(32) { 7 })
        val pick = shadowOf(offered.first { it.username.toString() == "bob@example.com" }.pendingIntent).savedIntent
            .putExtra("android.service.credentials.extra.GET_CREDENTIAL_REQUEST", android.service.credentials.GetCredentialRequest(
                android.service.credentials.CallingAppInfo("com.example.shop", shop),
                listOf(android.credentials.CredentialOption.Builder(option.type, option.requestData, option.candidateQueryData).build())))
        val signing = Robolectric.buildActivity(PasskeyActivity::class.java, pick).setup()
        unlockOnTop(signing)
        val signIn = signing.get()
        assertTrue(FileScreens.await { signIn.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).resultCode)
        val credential = shadowOf(signIn).resultIntent.getParcelableExtra("android.service.credentials.extra.GET_CREDENTIAL_RESPONSE",
            android.credentials.GetCredentialResponse::class.java)!!.credential
        assertEquals("androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL", credential.type)
        val assertion = JSONObject(credential.data.getString("androidx.credentials.BUNDLE_KEY_AUTHENTICATION_RESPONSE_JSON")!!)
        assertEquals("Ym9i", assertion.getJSONObject("response").getString("userHandle")) // bob's user id
    }
}
