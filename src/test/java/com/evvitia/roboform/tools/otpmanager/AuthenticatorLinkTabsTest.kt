package com.evvitia.roboform.tools.otpmanager

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.AppTask
import com.evvitia.roboform.MainUnlockTest
import com.evvitia.roboform.R
import com.evvitia.roboform.StarterActivity
import com.evvitia.roboform.filefragments.FileScreens.await
import com.evvitia.roboform.main.ui.LockActivity
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.main.ui.MainScreen
import com.evvitia.roboform.main.ui.MainTabsTest
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.tools.otpmanager.TotpImportTest.find
import com.evvitia.roboform.tools.otpmanager.TotpImportTest.holding
import com.evvitia.roboform.tools.otpmanager.ui.dialog.TotpMatchAllLoginsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AuthenticatorLinkTabsTest {

    /** Two tabs, tab 1 shown; another app's otpauth link: the login picker for its key, whose pick of Bravo stores the key in Bravo, once. */
    @Test
    fun linkWithTwoTabsOffersThePicker() {
        val task = AppTask()
        val main = MainTabsTest.launch(task)
        MainTabsTest.pickTab(main, null)
        MainTabsTest.pickTab(main, 1L)
        assertTrue(await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); MainScreen.find(main.window.decorView, "Charlie") != null })
        task.leave()
        task.launch(Intent(Intent.ACTION_VIEW, Uri.parse("otpauth://totp/Example:bob?secret=$KEY&issuer=Example"))
            .setClass(RuntimeEnvironment.getApplication(), StarterActivity::class.java))
        MainUnlockTest.unlock(task.settle { it is LockActivity } as LockActivity)
        val shown = task.settle { it is MainActivity } as MainActivity
        var picker: TotpMatchAllLoginsDialog? = null
        // Bravo, the list's last row, scrolled into view.
        assertTrue(await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            picker = find(shown.supportFragmentManager, TotpMatchAllLoginsDialog::class.java)
            picker?.view?.let { MainScreen.find(it, "Bravo") ?: null.also { _ -> it.findViewById<RecyclerView>(R.id.allItemsRecyclerView).run { scrollToPosition(adapter!!.itemCount - 1) } } } != null })
        MainScreen.tap(picker!!.requireView(), "Bravo")
        val vault = File(HomeDir.getCurrentHomePath(), "vault")
        assertTrue(await { holding(vault, KEY).isNotEmpty() })
        await(2000) { false }
        assertEquals(listOf(File(vault, "Work/Bravo.rfp")), holding(vault, KEY))
    }

    private companion object {
        const val KEY = "JBSWY3DPEHPK3PXP"
    }
}
