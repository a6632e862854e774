package com.evvitia.roboform.web.readingmode

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evvitia.roboform.R
import com.evvitia.roboform.StarterActivity
import com.evvitia.roboform.UnlockedAccount
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment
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
import org.robolectric.shadows.ShadowWebView
import unnamed.WebPageMenuFragment

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReadingModeTest {

    /**
     * On a tab opened by another app's link, the page menu's reading mode opens its quick actions:
     * "make readable" on a page without reader content tells that reading mode is unavailable, and
     * the typography row opens the style sheet, whose Apply stores the chosen colour scheme.
     */
    @Test
    fun readingModeFromThePageMenu() {
        val app = RuntimeEnvironment.getApplication()
        // The device's WebView provider: the tab gets its web view.
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
        UnlockedAccount.open(app)
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/article")).setClass(app, StarterActivity::class.java)
        val starter = Robolectric.buildActivity(StarterActivity::class.java, view).setup().get()
        var next: Intent? = null
        assertTrue(FileScreens.await { next = shadowOf(starter).nextStartedActivity; next != null })
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertTrue(FileScreens.await { main.findCurrentWebPageFragment()?.urlEditText?.text?.toString() == "https://example.com/article" })
        val page = main.findCurrentWebPageFragment()!!

        openQuickActions(page).findViewById<View>(R.id.rowHideTv).performClick()
        idle()
        val unavailable = page.childFragmentManager.findFragmentByTag("unnamed.ReaderModeUnavailableDialog") as DialogFragment
        assertTrue(texts(unavailable.dialog!!.window!!.decorView).contains(app.getString(R.string.pref_reader_mode_incompatible)))
        unavailable.dismiss()
        idle()

        openQuickActions(page).findViewById<View>(R.id.rowTypographyTv).performClick()
        idle()
        val style = page.childFragmentManager.findFragmentByTag("ReaderStyleDialog") as DialogFragment
        val sheet = style.requireView()
        sheet.findViewById<View>(R.id.btnDark).performClick()
        sheet.findViewById<View>(R.id.btnApply).performClick()
        idle()
        assertEquals(ReaderStyle.ColorScheme.DARK, ReaderStylePrefs.loadReaderStyle().colorScheme)
    }

    private fun openQuickActions(page: WebPageFragment): View {
        page.binding.pageMenu.performClick()
        idle()
        (page.childFragmentManager.findFragmentByTag("WebPageMenuFragment") as WebPageMenuFragment).binding.actionItem16.performClick()
        idle()
        return (page.childFragmentManager.findFragmentByTag("ReaderQuickActionsDialog") as DialogFragment).requireView()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
