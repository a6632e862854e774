package com.evvitia.roboform.web

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.evvitia.roboform.StarterActivity
import com.evvitia.roboform.UnlockedAccount
import com.evvitia.roboform.dataproviders.TestKeyStore
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment
import com.evvitia.roboform.preferences.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.DataHolder3
import unnamed.DesktopSiteModeOverride
import unnamed.WebPageMenuFragment

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PageMenuTest {

    /** On a tab opened by another app's link, the page menu's desktop switch keeps the site's mode and its ad-block switch turns ad blocking on. */
    @Test
    fun pageMenuEntries() {
        val app = RuntimeEnvironment.getApplication()
        TestKeyStore.install() // the per-site desktop modes are kept in encrypted preferences
        UnlockedAccount.open(app)
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/login")).setClass(app, StarterActivity::class.java)
        val starter = Robolectric.buildActivity(StarterActivity::class.java, view).setup().get()
        var next: Intent? = null
        assertTrue(FileScreens.await { next = shadowOf(starter).nextStartedActivity; next != null })
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertTrue(FileScreens.await { main.findCurrentWebPageFragment()?.urlEditText?.text?.toString() == "https://example.com/login" })
        val page = main.findCurrentWebPageFragment()!!

        openMenu(page).binding.actionItem3.performClick()
        assertTrue(FileScreens.await { DataHolder3.lock.getInstance(app).getEntries().any { (it as DesktopSiteModeOverride).domain == "example.com" } })
        val kept = DataHolder3.lock.getInstance(app).getEntries().single() as DesktopSiteModeOverride
        assertEquals(DesktopSiteMode.DESKTOP, kept.mode)

        assertFalse(Preferences.isBrowserAdblockEnabled)
        openMenu(page).binding.actionItem12.performClick()
        assertTrue(FileScreens.await { Preferences.isBrowserAdblockEnabled })
        assertTrue(openMenu(page).binding.adblockerSwitch.isChecked)
    }

    private fun openMenu(page: WebPageFragment): WebPageMenuFragment {
        page.binding.pageMenu.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return page.childFragmentManager.findFragmentByTag("WebPageMenuFragment") as WebPageMenuFragment
    }
}
