package com.evvitia.roboform.tools.otpmanager

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.AppTask
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.FileScreens.await
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.main.ui.MainScreen
import com.evvitia.roboform.main.ui.MainTabsTest
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.tools.otpmanager.TotpImportTest.addKey
import com.evvitia.roboform.tools.otpmanager.TotpImportTest.find
import com.evvitia.roboform.tools.otpmanager.TotpImportTest.holding
import com.evvitia.roboform.tools.otpmanager.ui.dialog.TotpMatchAllLoginsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PickerTurnTest {

    /** A key added on the Authenticator page, its login picker up, a turn as Android sends it: the pick of Bravo stores the key in Bravo, once. */
    @Test
    fun pickAfterATurnStoresTheKey() {
        val task = AppTask()
        val main = MainTabsTest.launch(task)
        addKey(main, KEY)
        assertTrue(await { find(main.supportFragmentManager, TotpMatchAllLoginsDialog::class.java)?.view != null })
        val turned = task.rotate() as MainActivity
        var picker: TotpMatchAllLoginsDialog? = null
        // Bravo, the list's last row, scrolled into the turned screen's shorter list.
        assertTrue(await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            picker = find(turned.supportFragmentManager, TotpMatchAllLoginsDialog::class.java)
            picker?.view?.let { MainScreen.find(it, "Bravo") ?: null.also { _ -> it.findViewById<RecyclerView>(R.id.allItemsRecyclerView).run { scrollToPosition(adapter!!.itemCount - 1) } } } != null })
        MainScreen.tap(picker!!.requireView(), "Bravo")
        val vault = File(HomeDir.getCurrentHomePath(), "vault")
        assertTrue(await { holding(vault, KEY).isNotEmpty() })
        await(2000) { false }
        assertEquals(listOf("Bravo.rfp"), holding(vault, KEY).map { it.name })
    }

    private companion object {
        const val KEY = "JBSWY3DPEHPK3PXP"
    }
}
