package com.evvitia.roboform

import android.content.Intent
import android.net.Uri
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.web.Tab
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

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LinkOpensTabTest {

    /** Another app's web link goes through StarterActivity to MainActivity, which opens a tab on it; a second link a second tab; a start page link, the start page's tab. */
    @Test
    fun webLinkOpensATab() {
        UnlockedAccount.open(RuntimeEnvironment.getApplication())

        val first = linkToMain("https://example.com/login")
        assertEquals(1, first.getIntExtra("com.roboform.extra.extra_incoming_intent_type", 0))
        val main = Robolectric.buildActivity(MainActivity::class.java, first).setup()
        assertTrue(FileScreens.await { main.get().findCurrentWebPageFragment()?.urlEditText?.text?.toString() == "https://example.com/login" })
        // Beside the start page's tab MainActivity opens on a restore without tabs.
        assertEquals(1, webTabs(main.get()))

        main.newIntent(linkToMain("https://example.org/"))
        assertTrue(FileScreens.await { webTabs(main.get()) == 2 })

        // A link to the start page's own host (start.example) brings its tab back instead of a web tab.
        main.newIntent(linkToMain("https://start.example/"))
        assertTrue(FileScreens.await { main.get().tabControl.currentTab.tabType == Tab.TabType.HOME_PAGE })
        assertEquals(2, webTabs(main.get()))
    }

    private fun webTabs(main: MainActivity) = main.tabControl.tabs.count { it.tabType == Tab.TabType.WEB_TAB }

    private fun linkToMain(url: String): Intent {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(RuntimeEnvironment.getApplication(), StarterActivity::class.java)
        val starter = Robolectric.buildActivity(StarterActivity::class.java, view).setup().get()
        var next: Intent? = null
        // The starter's intent for MainActivity (a main screen already open may have started the upgrade offer meanwhile).
        assertTrue(FileScreens.await { next = shadowOf(starter).nextStartedActivity; next?.component?.className == MainActivity::class.java.name })
        return next!!
    }
}
