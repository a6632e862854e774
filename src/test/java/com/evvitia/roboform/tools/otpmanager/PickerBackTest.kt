package com.evvitia.roboform.tools.otpmanager

import android.os.Looper
import com.evvitia.roboform.MainUnlockTest.Companion.pressBack
import com.evvitia.roboform.filefragments.login.LoginFileFragment
import com.evvitia.roboform.main.ui.MainScreen
import com.evvitia.roboform.tools.otpmanager.ui.dialog.TotpMatchAllLoginsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.SessionManager

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PickerBackTest {

    /** Back (the key as the device sends it) closes the picker's login viewer, showing the picker's list, then the picker; the main screen stays. */
    @Test
    fun backClosesTheViewerThenThePicker() {
        val main = PickerLoginViewerTest.pickerViewer().get()
        pressBack(main)
        shadowOf(Looper.getMainLooper()).idle()
        val shown = MainScreen.fragments(main.supportFragmentManager)
        assertEquals(listOf<Any>(), shown.filterIsInstance<LoginFileFragment>())
        assertNotNull(MainScreen.find(shown.filterIsInstance<TotpMatchAllLoginsDialog>().single().view!!, "My Bank"))
        pressBack(main)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any>(), MainScreen.fragments(main.supportFragmentManager).filterIsInstance<TotpMatchAllLoginsDialog>())
        assertFalse(main.isFinishing)
        assertTrue(SessionManager.getInstance().isUnlocked)
    }
}
