package com.evvitia.roboform.tools.otpmanager

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.AppTask
import com.evvitia.roboform.MainUnlockTest
import com.evvitia.roboform.R
import com.evvitia.roboform.StarterActivity
import com.evvitia.roboform.filefragments.FileScreens.await
import com.evvitia.roboform.filefragments.login.LoginFileFragment
import com.evvitia.roboform.main.ui.LockActivity
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.main.ui.MainScreen
import com.evvitia.roboform.main.ui.MainTabsTest
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.tools.otpmanager.TotpImportTest.addKey
import com.evvitia.roboform.tools.otpmanager.TotpImportTest.find
import com.evvitia.roboform.tools.otpmanager.TotpImportTest.holding
import com.evvitia.roboform.tools.otpmanager.ui.TotpManagerFragment
import com.evvitia.roboform.tools.otpmanager.ui.dialog.TotpMatchAllLoginsDialog
import com.evvitia.roboform.web.SecondSiteBackTest.Companion.engineLoads
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowWebView
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeyAfterSiteBackTest {

    /**
     * From the launcher: a typed key, the picker's Bank info, its viewer's Open, Back to the Authenticator page. A second
     * typed key then goes, once, onto the login picked (Charlie) and the picker closes; an otpauth link afterwards onto Bravo, once.
     */
    @Test
    fun keyAfterASiteAndBackIsStoredOnce() {
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
        val task = AppTask()
        val main = MainTabsTest.launch(task)
        val vault = File(HomeDir.getCurrentHomePath(), "vault")
        addKey(main, "JBSWY3DPEHPK3PXP")
        val info = row(main, "Bank")!!.let { generateSequence(it) { v -> v.parent as? View }.firstNotNullOf { v -> v.findViewById<View>(R.id.info) } }
        info.performClick()
        var viewer: View? = null
        assertTrue(await { viewer = MainScreen.fragments(main.supportFragmentManager).filterIsInstance<LoginFileFragment>().firstOrNull()?.view; viewer != null })
        await(600) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); false }
        viewer!!.findViewById<View>(R.id.openUrlView).performClick()
        assertTrue(await { main.findCurrentWebPageFragment()?.getWebView()?.url?.startsWith("https://bank.example") == true })
        val webView = main.findCurrentWebPageFragment()!!.getWebView()!!
        engineLoads(webView, webView.url!!)
        MainUnlockTest.pressBack(main)
        assertTrue(await { MainScreen.fragments(main.supportFragmentManager).any { it is TotpManagerFragment && it.isResumed } })
        await(1000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); false }

        addKey(main, SECOND)
        MainScreen.tap(row(main, "Charlie")!!, "Charlie")
        assertTrue(await { holding(vault, SECOND).isNotEmpty() })
        assertTrue(await { find(main.supportFragmentManager, TotpMatchAllLoginsDialog::class.java) == null })
        assertEquals(1, File(vault, "Charlie.rfp").readText().split(SECOND).size - 1)
        assertEquals(listOf(File(vault, "Charlie.rfp")), holding(vault, SECOND))

        task.leave()
        task.launch(Intent(Intent.ACTION_VIEW, Uri.parse("otpauth://totp/Example:bob?secret=$LINKED&issuer=Example"))
            .setClass(RuntimeEnvironment.getApplication(), StarterActivity::class.java))
        (task.settle { it is LockActivity || it is MainActivity } as? LockActivity)?.let { MainUnlockTest.unlock(it) }
        val shown = task.settle { it is MainActivity } as MainActivity
        MainScreen.tap(row(shown, "Bravo")!!, "Bravo")
        assertTrue(await { holding(vault, LINKED).isNotEmpty() })
        await(2000) { false }
        assertEquals(listOf(File(vault, "Work/Bravo.rfp")), holding(vault, LINKED))
        assertEquals(1, File(vault, "Work/Bravo.rfp").readText().split(LINKED).size - 1)
    }

    private companion object {
        const val SECOND = "GEZDGNBVGY3TQOJQ"
        const val LINKED = "KRSXG5CTMVRXEZLU"

        /** The picker's row that shows [name] (its list scrolled to the end when needed), a user's moment after it shows. */
        fun row(main: MainActivity, name: String): View? {
            var found: View? = null
            assertTrue(await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                val picker = find(main.supportFragmentManager, TotpMatchAllLoginsDialog::class.java)?.view
                found = picker?.let { MainScreen.find(it, name) ?: null.also { _ -> it.findViewById<RecyclerView>(R.id.allItemsRecyclerView).run { scrollToPosition(adapter!!.itemCount - 1) } } }
                found != null })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            return found
        }
    }
}
