package com.evvitia.roboform.tools.otpmanager

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentManager
import com.evvitia.roboform.StarterActivity
import com.evvitia.roboform.UnlockedAccount
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.tools.otpmanager.ui.TotpManagerFragment
import com.evvitia.roboform.tools.otpmanager.ui.dialog.TotpMatchAllLoginsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.PreferenceStore

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AuthenticatorLinkTest {

    /**
     * An otpauth link from another app shows the start page's Authenticator page with its key: the login picker
     * opens for it, and its create-login button saves one login holding the key, its site made from the issuer, which the page lists.
     */
    @Test
    fun otpauthLinkOpensAuthenticatorWithTheKey() {
        val app = RuntimeEnvironment.getApplication()
        UnlockedAccount.open(app)
        // The native start page holds the authenticator page; the web one (the default) runs in a WebView.
        PreferenceStore.sharedPreferences.edit().putString("key_pref_startpage_variant", "NATIVE").commit()
        val vault = FileScreens.openVault(app)

        val link = "otpauth://totp/Example:bob?secret=JBSWY3DPEHPK3PXP&issuer=Example"
        val starter = Robolectric.buildActivity(StarterActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, StarterActivity::class.java)).setup().get()
        var toMain: Intent? = null
        assertTrue(FileScreens.await { toMain = shadowOf(starter).nextStartedActivity; toMain != null })
        assertEquals(7, toMain!!.getIntExtra("com.roboform.extra.extra_incoming_intent_type", 0))
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        // MainActivity's start waits 250 ms, then the authenticator tab 50 ms: the clock moves on as it waits.
        // The start page's pager shows its Authenticator page, which takes the link's key to the login picker.
        var page: TotpManagerFragment? = null
        var picker: TotpMatchAllLoginsDialog? = null
        assertTrue(FileScreens.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            page = main.supportFragmentManager.find(TotpManagerFragment::class.java)
            picker = main.supportFragmentManager.find(TotpMatchAllLoginsDialog::class.java)
            page?.view != null && picker?.view != null })
        picker!!.binding.createLoginButton.performClick()

        // Saved once, the key is listed by the page.
        assertTrue(FileScreens.await { page!!.totpViewModel.filteredItemsView.value?.any { it.totpSecret == "JBSWY3DPEHPK3PXP" } == true })
        assertEquals(1, vault.walk().count { it.name.endsWith(".rfp") && it.readText().contains("JBSWY3DPEHPK3PXP") })
        // Its site is made from the issuer, no domain itself: its name with ".com".
        val saved = vault.walk().single { it.name.endsWith(".rfp") && it.readText().contains("JBSWY3DPEHPK3PXP") }.readText()
        assertTrue(saved, saved.contains("url=https://example.com\n"))
    }

    private fun <T> FragmentManager.find(type: Class<T>): T? = fragments.firstNotNullOfOrNull {
        if (type.isInstance(it)) type.cast(it) else it.childFragmentManager.find(type) }
}
