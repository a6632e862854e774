package com.evvitia.roboform.main.ui

import com.evvitia.roboform.AppTask
import com.evvitia.roboform.MainUnlockTest
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.filefragments.identity.dialogs.CreateIdentityDialog
import com.evvitia.roboform.listableitems.contextmenu.PinnedItemsTest
import com.evvitia.roboform.rffs.HomeDir
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The company's create policies on the main menu's create entries (a class of its own: one main screen a process). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreatePoliciesTest {

    /**
     * The company's policies forbid creating bookmarks, identities and contacts (the settings the vault keeps): the main
     * menu's create bookmark, identity and contact each show the prohibition message and open no creator.
     */
    @Test
    fun createPoliciesShowTheProhibitionMessage() {
        MainUnlockTest.storedAccount(MainScreen.CSV)
        File(HomeDir.getCurrentHomePath(), "rflib-settings.txt").appendText("DisableCreateBookmarks=1\nDisableCreateIdentities=1\nDisableCreateContacts=1\n")
        val task = AppTask()
        val main = PinnedItemsTest.unlockToMain(task)
        for ((entry, type) in listOf(R.id.create_bookmark to R.string.cm_RoboformType_Bookmark,
                R.id.create_identity to R.string.cm_RoboformType_Identity, R.id.create_contact to R.string.cm_RoboformType_Identity)) {
            ShadowToast.reset()
            shadowOf(main).clickMenuItem(entry)
            val message = main.getString(R.string.cm_Policy_FileCreationProhibited_Text, main.getString(type))
            assertTrue(FileScreens.await { ShadowToast.getTextOfLatestToast() == message })
        }
        task.settle(30_000, null)
        assertTrue(task.top === main && MainScreen.fragments(main.supportFragmentManager).none { it is CreateIdentityDialog })
    }
}
