package com.evvitia.roboform.autofillservice

import android.os.CancellationSignal
import android.os.ICancellationSignal
import android.service.autofill.FillCallback
import android.service.autofill.FillRequest
import android.service.autofill.FillResponse
import android.service.autofill.IFillCallback
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.UnlockedAccount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// The autofill service as Android runs it: created by its controller, then asked to fill the shop app's login form.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AutofillFillRequestTest {

    /** Calls onFillRequest as the system does and returns the response it answers. */
    private fun fill(): FillResponse? {
        val service = Robolectric.buildService(RoboFormAutofillService::class.java).create().get()
        var answer: Any? = null
        val callback = FillCallback(object : IFillCallback.Stub() {
            override fun onCancellable(signal: ICancellationSignal?) {}
            override fun onSuccess(response: FillResponse?) { answer = response ?: "none" }
            override fun onFailure(requestId: Int, message: CharSequence?) { answer = "failed: $message" }
        }, 1)
        service.onFillRequest(FillRequest(1, arrayListOf(shopLoginForm()), arrayListOf(), null, 0, null, null), CancellationSignal(), callback)
        assertTrue(FileScreens.await { answer != null })
        return answer as? FillResponse ?: throw AssertionError(answer.toString())
    }

    @Test
    fun theShopAppsLoginFormGetsItsTwoLogins() {
        val app = RuntimeEnvironment.getApplication()
        openShopVault(app)
        // The vault home opened again as a start does.
        FileScreens.openVault(app)

        // Locked: one dataset, which unlocks first.
        val locked = fill()!!.datasets
        assertEquals(1, locked.size)
        assertNotNull(locked[0].authentication)
        // Its presentation, as the autofill UI inflates it (the log-in row).
        assertNotNull(locked[0].getFieldPresentation(0)!!.apply(app, null).findViewById(R.id.title))

        UnlockedAccount.open(app)
        // The logins' datasets carry their values (the others, e.g. search, fill the form after a pick).
        val filled = fill()!!.datasets.map { d -> d.fieldValues.mapNotNull { it?.textValue?.toString() }.filter { it.isNotEmpty() } }
            .filter { it.isNotEmpty() }
        assertEquals(setOf(setOf("alice@example.com", "alice-pw1"), setOf("bob@example.com", "bob-pw2")), filled.map { it.toSet() }.toSet())
    }
}
