package com.evvitia.roboform.main.ui

import android.view.View
import android.widget.EditText
import com.evvitia.roboform.AppTask
import com.evvitia.roboform.MainUnlockTest
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.listableitems.contextmenu.PinnedItemsTest
import com.evvitia.roboform.rffs.HomeDir
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.evvitia.roboform.settings.SettingsActivity
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.SharedFolderCreateDialog
import java.io.File

/** The start page's create group (a class of its own: one main screen a process). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateGroupTest {

    /** A company admin (the right the vault's settings keep): the speed dial's create group opens the group dialog with its name field and server-only switch. */
    @Test
    fun speedDialCreateGroupShowsTheDialogFields() {
        MainUnlockTest.storedAccount(MainScreen.CSV)
        val task = AppTask()
        val main = PinnedItemsTest.unlockToMain(task)
        val root = main.window.decorView
        // The account becomes a company admin; the settings screen, opened and left, reads the policies again.
        File(HomeDir.getCurrentHomePath(), "rflib-settings.txt").appendText("CompanyAdmin=1\n")
        shadowOf(main).clickMenuItem(R.id.action_settings)
        MainUnlockTest.pressBack(task.settle { it is SettingsActivity })
        task.settle { it === main }
        root.findViewById<View>(R.id.createNewSpeedDialFab).performClick()
        assertTrue(FileScreens.await { root.findViewById<View>(R.id.createNewGroupFabLayout).isShown })
        root.findViewById<View>(R.id.createNewGroupFabLayout).performClick()
        var dialog: SharedFolderCreateDialog? = null
        assertTrue("group dialog shown", FileScreens.await {
            dialog = MainScreen.fragments(main.supportFragmentManager).filterIsInstance<SharedFolderCreateDialog>().firstOrNull { it.view != null }
            dialog != null
        })
        val form = dialog!!.dialog!!.window!!.decorView
        assertTrue(FileScreens.await { form.findViewById<View>(R.id.nameEditText)?.isShown == true && form.findViewById<View>(R.id.serverOnlySwitch).isShown
                && MainScreen.find(form, main.getString(R.string.sharing_server_only)) != null })
        // A name typed turns Create on; Create asks for the group, and the offline answer shows under the name.
        form.findViewById<EditText>(R.id.nameEditText).setText("Team")
        val create = MainScreen.find(form, main.getString(R.string.create))!!
        assertTrue(create.isEnabled)
        create.performClick()
        assertTrue(MainScreen.texts(form).toString(), FileScreens.await { MainScreen.find(form, "No connection to the server") != null })
    }
}
