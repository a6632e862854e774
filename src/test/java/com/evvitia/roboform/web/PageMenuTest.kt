package com.evvitia.roboform.web

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.evvitia.roboform.StarterActivity
import com.evvitia.roboform.dialog.settings.ClearBrowserDataDialog
import com.evvitia.roboform.UnlockedAccount
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment
import com.evvitia.roboform.preferences.Preferences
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
import unnamed.WebPageMenuFragment

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PageMenuTest {

    /** On a tab opened by another app's link, the page menu's ad-block entry turns ad blocking on, and the next entry, clear browsing data, still opens its dialog. */
    @Test
    fun pageMenuEntries() {
        val app = RuntimeEnvironment.getApplication()
        UnlockedAccount.open(app)
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/login")).setClass(app, StarterActivity::class.java)
        val starter = Robolectric.buildActivity(StarterActivity::class.java, view).setup().get()
        var next: Intent? = null
        assertTrue(FileScreens.await { next = shadowOf(starter).nextStartedActivity; next != null })
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertTrue(FileScreens.await { main.findCurrentWebPageFragment()?.urlEditText?.text?.toString() == "https://example.com/login" })
        val page = main.findCurrentWebPageFragment()!!

        assertFalse(Preferences.isBrowserAdblockEnabled)
        openMenu(page).binding.actionItem12.performClick()
        assertTrue(FileScreens.await { Preferences.isBrowserAdblockEnabled })
        assertTrue(openMenu(page).binding.adblockerSwitch.isChecked)

        openMenu(page).binding.actionItem10.performClick()
        assertTrue(FileScreens.await { page.parentFragmentManager.fragments.any { it is ClearBrowserDataDialog } })
    }

    private fun openMenu(page: WebPageFragment): WebPageMenuFragment {
        (page.childFragmentManager.findFragmentByTag("WebPageMenuFragment") as WebPageMenuFragment?)?.dismissNow()
        page.binding.pageMenu.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return page.childFragmentManager.findFragmentByTag("WebPageMenuFragment") as WebPageMenuFragment
    }
}
