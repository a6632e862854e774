package com.evvitia.roboform.tools.otpmanager

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.StarterActivity
import com.evvitia.roboform.UnlockedAccount
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.filesystem.provider.ReloadData
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.main.ui.StartPageFragment
import com.evvitia.roboform.tools.otpmanager.ui.TotpManagerFragment
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.ref.WeakReference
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

    /** An otpauth link from another app reaches the authenticator page of the start page with its key ready to add. */
    @Test
    fun otpauthLinkOpensAuthenticatorWithTheKey() {
        val app = RuntimeEnvironment.getApplication()
        UnlockedAccount.open(app)
        // The native start page holds the authenticator page; the web one (the default) runs in a WebView.
        PreferenceStore.sharedPreferences.edit().putString("key_pref_startpage_variant", "NATIVE").commit()

        val link = "otpauth://totp/Example:bob?secret=JBSWY3DPEHPK3PXP&issuer=Example"
        val starter = Robolectric.buildActivity(StarterActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, StarterActivity::class.java)).setup().get()
        var toMain: Intent? = null
        assertTrue(FileScreens.await { toMain = shadowOf(starter).nextStartedActivity; toMain != null })
        assertEquals(7, toMain!!.getIntExtra("com.roboform.extra.extra_incoming_intent_type", 0))
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup()
        // MainActivity's start waits 250 ms, then the authenticator tab 50 ms: the clock moves on as it waits.
        // The start page's pager turns to its authenticator page, whose fragment the app's adapter makes with
        // the link's code; ViewPager2 does not place that fragment in its page under Robolectric (cause not
        // found), so the test places it.
        var found: TotpManagerFragment? = null
        assertTrue(FileScreens.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            found = main.get().supportFragmentManager.find(StartPageFragment::class.java)?.tabsAdapter?.fragmentCache?.values
                ?.firstNotNullOfOrNull { (it as WeakReference<*>).get() as? TotpManagerFragment }; found != null })
        val page = found!!
        main.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertTrue(FileScreens.await { page.totpViewModel.actionsLiveData.value?.any { it.totpCreateConfig.totpParameters.secretBase32 == "JBSWY3DPEHPK3PXP" } == true })

        // Added, the key is listed with its code when the screen loads its list.
        page.totpViewModel.createOrUpdatePasscards()
        assertTrue(FileScreens.await { ArrayList<TotpLoginFiledItem>().also { RFlib.GetTotpItemsPath(it, SibErrorInfo()) }.isNotEmpty() })
        page.lifecycleScope.launch { page.totpViewModel.fileSystemProvider.dataSet.reload(ReloadData.TOTP) }
        assertTrue(FileScreens.await { page.totpViewModel.filteredItemsView.value?.any { it.totpSecret == "JBSWY3DPEHPK3PXP" } == true })
    }

    private fun <T> FragmentManager.find(type: Class<T>): T? = fragments.firstNotNullOfOrNull {
        if (type.isInstance(it)) type.cast(it) else it.childFragmentManager.find(type) }
}
