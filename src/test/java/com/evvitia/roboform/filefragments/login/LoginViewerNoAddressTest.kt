package com.evvitia.roboform.filefragments.login

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.filefragments.login.LoginViewerOpenTest.Companion.openSite
import com.evvitia.roboform.filefragments.login.LoginViewerOpenTest.LoadsWebView
import com.evvitia.roboform.main.ui.MainScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], shadows = [LoadsWebView::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginViewerNoAddressTest {

    /** A login without an address (Bravo), Open: the message shows, the tab loads nothing and stays on its list. */
    @Test
    fun openWithoutAnAddressShowsTheMessage() {
        val main = openSite("Bravo", shown = "bob") {
            val user = "{\"m_sName\":\"User ID$\",\"m_sCaption\":\"\",\"m_sId\":\"User ID$\",\"m_sValue\":\"bob\",\"m_bDefaultValue\":false,\"m_field_type\":1,\"m_nOrderIndex\":0}"
            RFlib.passcardSave("/Bravo", "correct horse 1", "{\"m_pPasscard\":{\"m_lFields\":[$user]}}", "", "", FileType.PASSCARD.value(), true, false, SibErrorInfo())
        }
        assertTrue(FileScreens.await { ShadowToast.getTextOfLatestToast()?.toString() == main.getString(R.string.empty_url) })
        assertEquals(listOf<String>(), LoadsWebView.loads)
        assertTrue(MainScreen.texts(main.window.decorView).toString(), FileScreens.await {
            main.findCurrentWebPageFragment() == null && MainScreen.find(main.window.decorView, "Bravo") != null })
    }
}
