package com.evvitia.roboform.filefragments.identity

import com.evvitia.roboform.AppTask
import com.evvitia.roboform.MainUnlockTest
import com.evvitia.roboform.R
import com.evvitia.roboform.dialog.DeleteFileDialog
import com.evvitia.roboform.dialog.FileRenameDialog
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.filefragments.identity.dialogs.ChangeIdentityCountryDialog
import com.evvitia.roboform.listableitems.contextmenu.PinnedItemsTest
import com.evvitia.roboform.main.ui.MainScreen
import com.evvitia.roboform.rffs.HomeDir
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IdentityMenuLicenceTest {

    /**
     * From the launcher, unlocked, on the licence stand-in's answer (expired): on the Identities tab (an identity made
     * in the creator), the main menu's Breach monitoring, Rename, Move, Copy, Change country and Delete each show the
     * licence notice and nothing else: no dialog or screen opens and the vault's files stay as they were.
     */
    @Test
    fun expiredLicenceShowsTheNoticeForTheMenusActions() {
        MainUnlockTest.storedAccount(MainScreen.CSV)
        val task = AppTask()
        val main = PinnedItemsTest.unlockToMain(task)
        IdentityTabs.create(main, "Ann Lee")
        IdentityTabs.open(main)
        val vault = File(HomeDir.getCurrentHomePath(), "vault")
        fun files() = vault.walk().filter { it.isFile }.associate { it.relativeTo(vault).path to it.readBytes().toList() }
        val before = files()
        for (entry in listOf(R.id.breach_monitoring, R.id.action_rename, R.id.action_move, R.id.action_clone,
                R.id.action_change_country, R.id.action_delete)) {
            IdentityTabs.menu(main, entry)
            assertTrue("notice for $entry", FileScreens.await { IdentityTabs.notice(main) != null })
            task.settle(1000) { false }
            assertTrue(MainScreen.fragments(main.supportFragmentManager).none {
                it is FileRenameDialog || it is DeleteFileDialog || it is ChangeIdentityCountryDialog
            })
            IdentityTabs.closeNotice(main)
        }
        assertEquals(listOf<String>(), task.opened.map { it.simpleName }.filter { it == "ToolsActivity" || it == "ChoiceSaveFolderActivity" })
        assertEquals(before, files())
    }
}
