package com.evvitia.roboform.tools.otpmanager

import android.content.Intent
import android.net.Uri
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.StarterActivity
import com.evvitia.roboform.UnlockedAccount
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.filenavigator.TabType
import com.evvitia.roboform.filesystem.provider.ReloadData
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.main.ui.determineWhatToShowTab
import com.evvitia.roboform.tools.otpmanager.ui.TotpManagerFragment
import kotlinx.coroutines.launch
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
import unnamed.StartPageViewModel
import unnamed.TabFragmentPagerAdapter

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AuthenticatorLinkTest {

    /** An otpauth link from another app reaches the authenticator page of the start page with its key ready to add. */
    @Test
    fun otpauthLinkOpensAuthenticatorWithTheKey() {
        val app = RuntimeEnvironment.getApplication()
        UnlockedAccount.open(app)

        val link = "otpauth://totp/Example:bob?secret=JBSWY3DPEHPK3PXP&issuer=Example"
        val starter = Robolectric.buildActivity(StarterActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, StarterActivity::class.java)).setup().get()
        var toMain: Intent? = null
        assertTrue(FileScreens.await { toMain = shadowOf(starter).nextStartedActivity; toMain != null })
        assertEquals(7, toMain!!.getIntExtra("com.roboform.extra.extra_incoming_intent_type", 0))
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup()
        main.newIntent(toMain)
        // Past determineWhatToShow's unlock and licence gate, the authenticator shortcut's branch.
        val activity = main.get()
        val code = activity.pendingShortcutExtras!!.getString("add_totp_code")
        var request: String? = null
        activity.tabControl.authenticatorRequest.observe(activity) { request = it }
        activity.lifecycleScope.launch { activity.determineWhatToShowTab(code) }
        assertTrue(FileScreens.await { request != null })
        assertEquals(link, request)

        // What the native start page does with the request (StartPageFragment's observer and its pager's
        // authenticator page); its list pages need issue 37's sorted lists.
        val startPage: StartPageViewModel by activity.viewModels()
        startPage.authenticatorData.value = request
        val adapter = TabFragmentPagerAdapter(activity.supportFragmentManager, activity.tabControl.getCurrentTab().tabId,
            listOf(TabType.AUTHENTICATOR), false, false, activity.lifecycle, startPage.authenticatorData)
        val page = adapter.createFragment(0) as TotpManagerFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertTrue(FileScreens.await { page.totpViewModel.actionsLiveData.value?.any { it.totpCreateConfig.totpParameters.secretBase32 == "JBSWY3DPEHPK3PXP" } == true })

        // Added, the key is listed with its code when the screen loads its list.
        page.totpViewModel.createOrUpdatePasscards()
        assertTrue(FileScreens.await { ArrayList<TotpLoginFiledItem>().also { RFlib.GetTotpItemsPath(it, SibErrorInfo()) }.isNotEmpty() })
        page.lifecycleScope.launch { page.totpViewModel.fileSystemProvider.dataSet.reload(ReloadData.TOTP) }
        assertTrue(FileScreens.await { page.totpViewModel.filteredItemsView.value?.any { it.totpSecret == "JBSWY3DPEHPK3PXP" } == true })
    }
}
