package com.evvitia.roboform.filefragments.identity

import android.view.View
import android.view.Window
import androidx.appcompat.view.menu.MenuBuilder
import androidx.fragment.app.DialogFragment
import com.evvitia.roboform.R
import com.evvitia.roboform.dialog.license.ExpiredAccountDialog
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.filefragments.identity.dialogs.CreateIdentityDialog
import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.main.ui.MainScreen
import com.evvitia.roboform.rffs.HomeDir
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The main screen's Identities tab as the tests reach it: identities made in the creator, the menu, the licence notice. */
object IdentityTabs {

    /** The main menu's create identity: the creator, the name typed, Create; the identity stored and the creator gone. */
    fun create(main: MainActivity, name: String) {
        shadowOf(main).clickMenuItem(R.id.create_identity)
        fillCreator(main, name)
    }

    /** The creator that is opening: the name typed, Create; the identity stored and the creator gone. */
    fun fillCreator(main: MainActivity, name: String) {
        var creator: CreateIdentityDialog? = null
        assertTrue("creator shown", FileScreens.await {
            creator = MainScreen.fragments(main.supportFragmentManager).filterIsInstance<CreateIdentityDialog>().firstOrNull { it.view != null }
            creator != null
        })
        creator!!.formBinding.secondaryInput.setText(name)
        MainScreen.tap(creator!!.dialog!!.window!!.decorView, main.getString(R.string.create))
        assertTrue(FileScreens.await {
            File(HomeDir.getCurrentHomePath(), "vault/$name.rft").isFile &&
                MainScreen.fragments(main.supportFragmentManager).none { it is CreateIdentityDialog }
        })
    }

    /** The main menu as the window builds it, the entry shown, then tapped. */
    fun menu(main: MainActivity, id: Int) {
        val menu = MenuBuilder(main)
        main.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
        main.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)
        assertTrue("menu entry $id shown", menu.findItem(id)?.isVisible == true)
        shadowOf(main).clickMenuItem(id)
    }

    /** The licence notice on the main screen, or null. */
    fun notice(main: MainActivity): ExpiredAccountDialog? =
        MainScreen.fragments(main.supportFragmentManager).filterIsInstance<ExpiredAccountDialog>().firstOrNull { it.isAdded && it.view != null }

    /** The start page's Identities tab tapped: the tab's identity shows. */
    fun open(main: MainActivity) {
        val root = main.window.decorView
        MainScreen.tap(root, main.getString(R.string.cm_roboformtype_identities))
        assertTrue(MainScreen.texts(root).toString(), FileScreens.await { MainScreen.find(root, "Person") != null })
    }

    /** The licence notice's "Maybe later": the notice goes; the tab shown under it stays. */
    fun closeNotice(main: MainActivity) {
        val view = notice(main)!!.requireView()
        MainScreen.tap(view, main.getString(R.string.cm_Cmd_MayBeLater))
        assertTrue(FileScreens.await { notice(main) == null })
    }

    /** The Identities tab's host (the tab's pane). */
    fun host(main: MainActivity): IdentityTabletHostFragment =
        MainScreen.fragments(main.supportFragmentManager).filterIsInstance<IdentityTabletHostFragment>().first { it.isAdded }

    /** The tab's header showing [shown]: its selector tapped, the selector's row [name] picked; the header shows it. */
    fun pick(main: MainActivity, shown: String, name: String) {
        val root = main.window.decorView
        MainScreen.tap(selector(main, shown, name), name)
        assertTrue(FileScreens.await { MainScreen.find(root, name) != null && MainScreen.find(root, shown) == null })
    }

    /** The tab's header showing [shown]: its selector tapped; the selector's sheet, once it lists [row]. */
    fun selector(main: MainActivity, shown: String, row: String): View {
        val root = main.window.decorView
        val selector = root.findViewById<View>(R.id.subtitleText)
        assertTrue(MainScreen.find(root, shown) != null && selector.isShown)
        selector.performClick()
        var sheet: View? = null
        assertTrue("selector shown", FileScreens.await {
            sheet = MainScreen.fragments(main.supportFragmentManager)
                .firstOrNull { it.javaClass.simpleName == "SelectIdentityBottomSheetDialogFragment" && it.isAdded }
                ?.let { (it as DialogFragment).dialog?.window?.decorView }
            sheet != null && MainScreen.find(sheet!!, row) != null
        })
        return sheet!!
    }
}
