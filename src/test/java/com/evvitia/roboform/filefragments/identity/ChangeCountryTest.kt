package com.evvitia.roboform.filefragments.identity

import android.view.Window
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import com.evvitia.roboform.AppTask
import com.evvitia.roboform.MainUnlockTest
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.filefragments.identity.dialogs.ChangeIdentityCountryDialog
import com.evvitia.roboform.listableitems.contextmenu.PinnedItemsTest
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.main.ui.MainScreen
import com.evvitia.roboform.rffs.HomeDir
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChangeCountryTest {

    /**
     * From the launcher, unlocked, the Identities tab on a stored identity: the menu's Change country opens the
     * country dialog; "Ger" typed in its field lists Germany, whose row tapped enables Save; Save stores the country
     * in the identity, and the dialog opened again shows it.
     */
    @Test
    fun changeCountryStoresThePick() {
        MainUnlockTest.storedAccount(MainScreen.CSV)
        val identity = File(HomeDir.getCurrentHomePath(), "vault/Ann.rft")
        identity.writeText("Person//First Name=Ann\ncountry=United States\n")
        val main = PinnedItemsTest.unlockToMain(AppTask())
        val root = main.window.decorView
        MainScreen.tap(root, main.getString(R.string.cm_roboformtype_identities))
        assertTrue(MainScreen.texts(root).toString(), FileScreens.await { MainScreen.find(root, "Person") != null })
        val dialog = openCountryDialog(main)
        val field = dialog.countryBinding.primaryInput
        assertTrue(FileScreens.await { field.text.toString() == "United States" })
        // The dialog's window has the focus, as a shown dialog's window has on a device; the field takes it.
        val window = dialog.dialog!!.window!!.decorView.parent
        ReflectionHelpers.callInstanceMethod<Any>(window, "windowFocusChanged", ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        assertTrue(FileScreens.await { field.hasWindowFocus() })
        field.requestFocus()
        field.setText("Ger")
        val popup = ReflectionHelpers.getField<ListPopupWindow>(field, "mPopup")
        assertTrue("focus ${field.hasFocus()} window ${field.hasWindowFocus()} rows ${field.adapter?.count}",
            FileScreens.await { popup.isShowing && (popup.listView?.childCount ?: 0) > 0 })
        val list = popup.listView!!
        val row = (0 until list.childCount).first { (list.getChildAt(it) as TextView).text == "Germany" }
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row))
        val form = dialog.dialog!!.window!!.decorView
        val save = MainScreen.find(form, main.getString(R.string.save))!!
        assertTrue(FileScreens.await { save.isEnabled })
        MainScreen.tap(form, main.getString(R.string.save))
        assertTrue(FileScreens.await { identity.readText().contains("country=Germany") })
        assertTrue(FileScreens.await { MainScreen.fragments(main.supportFragmentManager).none { it is ChangeIdentityCountryDialog } })
        // Opened again: the stored country in its field, Save off until another is picked.
        val again = openCountryDialog(main)
        assertTrue(FileScreens.await { again.countryBinding.primaryInput.text.toString() == "Germany" })
        assertEquals(false, MainScreen.find(again.dialog!!.window!!.decorView, main.getString(R.string.save))!!.isEnabled)
    }

    /** The main menu as the window builds it (Change country shown), then Change country: the dialog it opens. */
    private fun openCountryDialog(main: MainActivity): ChangeIdentityCountryDialog {
        val menu = MenuBuilder(main)
        main.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
        main.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)
        assertTrue(menu.findItem(R.id.action_change_country)?.isVisible == true)
        shadowOf(main).clickMenuItem(R.id.action_change_country)
        var dialog: ChangeIdentityCountryDialog? = null
        assertTrue("country dialog shown", FileScreens.await {
            dialog = MainScreen.fragments(main.supportFragmentManager).filterIsInstance<ChangeIdentityCountryDialog>()
                .firstOrNull { it.view != null }
            dialog != null
        })
        return dialog!!
    }
}
