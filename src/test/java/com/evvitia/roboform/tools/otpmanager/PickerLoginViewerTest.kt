package com.evvitia.roboform.tools.otpmanager

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.evvitia.roboform.R
import com.evvitia.roboform.StarterActivity
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.filefragments.login.LoginFileFragment
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.main.ui.MainScreen
import com.evvitia.roboform.tools.otpmanager.ui.dialog.TotpMatchAllLoginsDialog
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowWebView
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PickerLoginViewerTest {

    /**
     * The login picker's info button shows the login's viewer in the main screen; its address opens the login's site in the tab,
     * nothing left over it. The tab's Home then shows the start page, which stays after a turn (the Open is not taken again).
     */
    @Test
    fun pickerViewerAddressOpensTheSite() {
        val screen = pickerViewer()
        val main = screen.get()
        val viewer = MainScreen.fragments(main.supportFragmentManager).filterIsInstance<LoginFileFragment>().first().view!!
        assertNotNull(viewer.background) // drawn over the picker
        viewer.findViewById<View>(R.id.openUrlView).performClick()
        assertTrue(FileScreens.await { main.findCurrentWebPageFragment()?.getWebView()?.url?.startsWith("https://bank.example.com") == true })
        // The go-to leaves the Authenticator page: the picker and its viewer close over the site.
        assertTrue(MainScreen.fragments(main.supportFragmentManager).none { it is TotpMatchAllLoginsDialog || it is LoginFileFragment })
        main.findViewById<View>(R.id.menu_item_nav_home).performClick()
        assertTrue(FileScreens.await { main.findCurrentWebPageFragment() == null })
        val turned = screen.recreate().get()
        FileScreens.await(3000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); false }
        assertNull(turned.findCurrentWebPageFragment())
    }

    companion object {
        /** The main screen as an otpauth link opens it, with the login picker's viewer of My Bank over it. */
        fun pickerViewer(): ActivityController<MainActivity> {
            val app = RuntimeEnvironment.getApplication()
            MainScreen.vault()
            ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("otpauth://totp/Example:bob?secret=JBSWY3DPEHPK3PXP&issuer=Example"))
            val starter = Robolectric.buildActivity(StarterActivity::class.java, link.setClass(app, StarterActivity::class.java)).setup().get()
            var toMain: Intent? = null
            assertTrue(FileScreens.await { toMain = shadowOf(starter).nextStartedActivity; toMain != null })
            val screen = Robolectric.buildActivity(MainActivity::class.java, toMain).setup()
            val main = screen.get()
            // The picker's My Bank row, once its info button is bound.
            var info: View? = null
            assertTrue(FileScreens.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                val picker = MainScreen.fragments(main.supportFragmentManager).filterIsInstance<TotpMatchAllLoginsDialog>().firstOrNull()?.view
                info = picker?.let { MainScreen.find(it, "My Bank") }?.let { generateSequence(it) { v -> v.parent as? View }
                    .firstNotNullOfOrNull { v -> v.findViewById<View>(R.id.info) } }
                info?.hasOnClickListeners() == true })
            info!!.performClick()
            var viewer: View? = null
            assertTrue(FileScreens.await { viewer = MainScreen.fragments(main.supportFragmentManager).filterIsInstance<LoginFileFragment>().firstOrNull()?.view
                viewer?.findViewById<TextView>(R.id.openUrlView)?.text?.startsWith("https://bank.example.com") == true })
            return screen
        }
    }
}
