package com.evvitia.roboform.passkeyservice

import android.os.Bundle
import android.service.credentials.BeginGetCredentialOption
import android.service.credentials.BeginGetCredentialRequest
import com.evvitia.roboform.UnlockedAccount
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.passkeyservice.activity.PasskeyActivity
import com.evvitia.roboform.passkeyservice.fragment.AllPasskeyFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// The credential manager's "show all passkeys" action on an unlocked vault opens the list of all passkeys.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PasskeyShowAllTest {
    @Test
    fun theShowAllActionOpensAllPasskeys() {
        val app = RuntimeEnvironment.getApplication()
        UnlockedAccount.open(app)

        val action = PasskeyServiceHelper.INSTANCE.getShowAllActions(app)[0]
        // The credential manager starts the action's intent with the begin-get request it got.
        val intent = shadowOf(action.pendingIntent).savedIntent
            .putExtra("android.service.credentials.extra.BEGIN_GET_CREDENTIAL_REQUEST", BeginGetCredentialRequest.Builder()
                .addBeginGetCredentialOption(BeginGetCredentialOption("1", "android.credentials.TYPE_PASSWORD_CREDENTIAL", Bundle())).build())
        val activity = Robolectric.buildActivity(PasskeyActivity::class.java, intent).setup().get()

        assertTrue(FileScreens.await { activity.supportFragmentManager.fragments.any { it is AllPasskeyFragment && it.view != null } })
    }
}
