package com.evvitia.roboform.passkeyservice

import android.content.pm.SigningInfo
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.provider.BeginGetCredentialRequest
import androidx.credentials.provider.BeginGetCredentialResponse
import androidx.credentials.provider.CallingAppInfo
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.FileScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// The credential provider as Android calls it: the shop app asks for credentials, and the answer is the one the
// app's licence rules give (the stand-in's licence server says not licensed).
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox the other App tests use (one rflib load)
class RoboFormCredentialProviderServiceTest {

    @Test
    fun anUnlicensedAppAnswersWithTheOpenAppEntry() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(RoboFormCredentialProviderService::class.java).create().get()
        var answer: Any? = null
        service.onBeginGetCredentialRequest(
            BeginGetCredentialRequest(emptyList(), CallingAppInfo("com.example.shop", SigningInfo())),
            CancellationSignal(),
            object : OutcomeReceiver<BeginGetCredentialResponse, GetCredentialException> {
                override fun onResult(result: BeginGetCredentialResponse) { answer = result }
                override fun onError(error: GetCredentialException) { answer = error }
            })
        assertTrue(FileScreens.await { answer != null })

        val response = answer as? BeginGetCredentialResponse ?: throw AssertionError(answer.toString())
        assertEquals(listOf(app.getString(R.string.open_app)), response.authenticationActions.map { it.title.toString() })
    }
}
