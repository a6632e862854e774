package com.evvitia.roboform.passkeyservice

import android.app.Activity
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Bundle
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import android.view.View
import android.widget.EditText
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
import java.io.File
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
// holds a passkey, its logins once one does), then after the app was left past its lock time; the answer is the
// unlock action, and PasskeyAuthActivity, started from it, unlocks and answers with the shop's logins.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox the other App tests use (one rflib load)
class RoboFormCredentialProviderServiceTest {

    /** The shop app's request for its passwords, as Android hands it to the service; the service's answer. */
    private fun ask(service: RoboFormCredentialProviderService, shop: SigningInfo): Any {
        var answer: Any? = null
        service.onBeginGetCredentialRequest(
            BeginGetCredentialRequest(listOf(BeginGetPasswordOption(emptySet(), Bundle(), "1")), CallingAppInfo("com.example.shop", shop)),
            CancellationSignal(),
            object : OutcomeReceiver<BeginGetCredentialResponse, GetCredentialException> {
                override fun onResult(result: BeginGetCredentialResponse) { answer = result }
                override fun onError(error: GetCredentialException) { answer = error }
            })
        assertTrue(FileScreens.await { answer != null })
        return answer!!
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
        // A login holding a passkey (the "Pass Keys$" field the app's passkey save adds): the shop's logins.
        val vault = FileScreens.openVault(app)
        File(vault, "Forum.rfp").writeText("json={\"m_pPasscard\":{\"m_lFields\":[{\"m_sName\":\"Pass Keys$\",\"m_sCaption\":\"\","
                + "\"m_sId\":\"\",\"m_sValue\":\"key\",\"m_bDefaultValue\":false,\"m_field_type\":1,\"m_nOrderIndex\":0}]}}\nurl=https://forum.example\n")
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
