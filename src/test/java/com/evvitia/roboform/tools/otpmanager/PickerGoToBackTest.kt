package com.evvitia.roboform.tools.otpmanager

import android.os.Looper
import android.view.View
import com.evvitia.roboform.MainUnlockTest.Companion.pressBack
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.FileScreens.await
import com.evvitia.roboform.filefragments.login.LoginFileFragment
import com.evvitia.roboform.main.ui.MainScreen
import com.evvitia.roboform.tools.otpmanager.TotpImportTest.addKey
import com.evvitia.roboform.tools.otpmanager.ui.TotpManagerFragment
import com.evvitia.roboform.tools.otpmanager.ui.dialog.TotpMatchAllLoginsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PickerGoToBackTest {

    /** The picker's login viewer, Open (the site loads), then Back: the Authenticator page with no picker over it; a new key offers it again. */
    @Test
    fun backAfterTheGoToShowsThePageWithoutThePicker() {
        val main = PickerLoginViewerTest.pickerViewer().get()
        MainScreen.fragments(main.supportFragmentManager).filterIsInstance<LoginFileFragment>().first().requireView()
            .findViewById<View>(R.id.openUrlView).performClick()
        assertTrue(await { main.findCurrentWebPageFragment()?.getWebView()?.url?.startsWith("https://bank.example.com") == true })
        // The engine's report of the page (Robolectric's view sends none).
        val webView = main.findCurrentWebPageFragment()!!.getWebView()!!
        shadowOf(webView).pushEntryToHistory(webView.url)
        shadowOf(webView).webViewClient.doUpdateVisitedHistory(webView, webView.url, false)
        pressBack(main)
        assertTrue(MainScreen.fragments(main.supportFragmentManager).toString(), await { MainScreen.fragments(main.supportFragmentManager).any { it is TotpManagerFragment && it.isResumed } })
        await(2000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); false }
        assertEquals(listOf<String>(), MainScreen.fragments(main.supportFragmentManager).map { it.javaClass.simpleName }
            .filter { it == "TotpMatchAllLoginsDialog" || it == "TotpResolvingDialog" })
        addKey(main, "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ")
        assertTrue(await { MainScreen.fragments(main.supportFragmentManager).filterIsInstance<TotpMatchAllLoginsDialog>().firstOrNull()?.view != null })
    }
}
