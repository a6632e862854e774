package com.evvitia.roboform.filefragments.identity

import android.os.Looper
import android.widget.ListPopupWindow
import android.widget.TextView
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChangeCountryTest {

    /**
     * From the launcher, unlocked, identities made in the creator (Ann Lee, then Bob Ray: the Identities tab shows Bob
     * Ray), the app not started again. Past the licence gate (the menu's own call), the country dialog for the tab's
     * identity: "Ger" typed lists Germany, whose row tapped enables Save; Save stores the country in Bob Ray's file,
     * and the dialog opened again shows it. The selector's Ann Lee: the dialog then acts on her, and Save stores her
     * country in her file. The menu's Change country itself shows the licence notice (expired) and no dialog.
     */
    @Test
    fun changeCountryStoresThePick() {
        MainUnlockTest.storedAccount(MainScreen.CSV)
        val main = PinnedItemsTest.unlockToMain(AppTask())
        val root = main.window.decorView
        IdentityTabs.create(main, "Ann Lee")
        IdentityTabs.create(main, "Bob Ray")
        val ann = File(HomeDir.getCurrentHomePath(), "vault/Ann Lee.rft")
        val bob = File(HomeDir.getCurrentHomePath(), "vault/Bob Ray.rft")
        MainScreen.tap(root, main.getString(R.string.cm_roboformtype_identities))
        assertTrue(MainScreen.texts(root).toString(), FileScreens.await { MainScreen.find(root, "Person") != null && MainScreen.find(root, "Bob Ray") != null })
        val dialog = openCountryDialog(main)
        pickAndSave(main, dialog, "Germany")
        assertTrue(FileScreens.await { bob.readText().contains("country=Germany") })
        assertTrue(!ann.readText().contains("country=Germany"))
        // Opened again: the stored country in its field, Save off until another is picked.
        val again = openCountryDialog(main)
        assertTrue(FileScreens.await { again.countryBinding.primaryInput.text.toString() == "Germany" })
        assertEquals(false, MainScreen.find(again.dialog!!.window!!.decorView, main.getString(R.string.save))!!.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the dialogs drop a tap within 500 ms
        MainScreen.tap(again.dialog!!.window!!.decorView, main.getString(R.string.cancel))
        assertTrue(FileScreens.await { MainScreen.fragments(main.supportFragmentManager).none { it is ChangeIdentityCountryDialog } })

        IdentityTabs.pick(main, "Bob Ray", "Ann Lee")
        val hers = openCountryDialog(main)
        FileScreens.await(1000) { false }
        assertTrue(hers.countryBinding.primaryInput.text.toString() != "Germany")
        pickAndSave(main, hers, "Germany")
        assertTrue(FileScreens.await { ann.readText().contains("country=Germany") })
        // The menu's Change country itself: on the expired licence, the licence notice, and no dialog.
        IdentityTabs.menu(main, R.id.action_change_country)
        assertTrue(FileScreens.await { IdentityTabs.notice(main) != null })
        assertTrue(MainScreen.fragments(main.supportFragmentManager).none { it is ChangeIdentityCountryDialog })
    }

    /** "Ger" typed in the dialog's field (focused, as a shown dialog's field is), the country's row tapped, then Save. */
    private fun pickAndSave(main: MainActivity, dialog: ChangeIdentityCountryDialog, country: String) {
        val field = dialog.countryBinding.primaryInput
        // The dialog's window has the focus, as a shown dialog's window has on a device; the field takes it.
        val window = dialog.dialog!!.window!!.decorView.parent
        ReflectionHelpers.callInstanceMethod<Any>(window, "windowFocusChanged", ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        assertTrue(FileScreens.await { field.hasWindowFocus() })
        field.requestFocus()
        field.setText(country.take(3))
        val popup = ReflectionHelpers.getField<ListPopupWindow>(field, "mPopup")
        assertTrue("focus ${field.hasFocus()} window ${field.hasWindowFocus()} rows ${field.adapter?.count}",
            FileScreens.await { popup.isShowing && (popup.listView?.childCount ?: 0) > 0 })
        val list = popup.listView!!
        val row = (0 until list.childCount).first { (list.getChildAt(it) as TextView).text == country }
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row))
        val form = dialog.dialog!!.window!!.decorView
        val save = MainScreen.find(form, main.getString(R.string.save))!!
        assertTrue(FileScreens.await { save.isEnabled })
        MainScreen.tap(form, main.getString(R.string.save))
        assertTrue(FileScreens.await { MainScreen.fragments(main.supportFragmentManager).none { it is ChangeIdentityCountryDialog } })
    }

    /** Past the licence gate, the menu's own call (the tab's view model's changeCountry): the dialog it opens. */
    private fun openCountryDialog(main: MainActivity): ChangeIdentityCountryDialog {
        IdentityTabs.host(main).viewModel.changeCountry()
        var dialog: ChangeIdentityCountryDialog? = null
        assertTrue("country dialog shown", FileScreens.await {
            dialog = MainScreen.fragments(main.supportFragmentManager).filterIsInstance<ChangeIdentityCountryDialog>()
                .firstOrNull { it.view != null }
            dialog != null
        })
        return dialog!!
    }
}
