package com.evvitia.roboform.filefragments.identity

import com.evvitia.roboform.AppTask
import com.evvitia.roboform.MainUnlockTest
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.filefragments.identity.dialogs.CreateIdentityDialog
import com.evvitia.roboform.listableitems.contextmenu.PinnedItemsTest
import com.evvitia.roboform.main.ui.MainScreen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IdentityTabCreateTest {
    /**
     * From the launcher, unlocked, Ann Lee made in the creator: on the Identities tab the selector's "Create new
     * identity", Bob Ray typed and created: the tab shows Bob Ray, and still does once the clock has run.
     */
    @Test
    fun identityCreatedOnTheTabStaysShown() {
        MainUnlockTest.storedAccount(MainScreen.CSV)
        val task = AppTask()
        val main = PinnedItemsTest.unlockToMain(task)
        val root = main.window.decorView
        IdentityTabs.create(main, "Ann Lee")
        IdentityTabs.open(main)
        val create = main.getString(R.string.create_new_identity)
        MainScreen.tap(IdentityTabs.selector(main, "Ann Lee", create), create)
        IdentityTabs.fillCreator(main, "Bob Ray")
        assertTrue(MainScreen.texts(root).toString(), FileScreens.await { MainScreen.find(root, "Bob Ray") != null })
        task.settle(1500) { false }
        assertTrue(MainScreen.texts(root).toString(), MainScreen.find(root, "Bob Ray") != null && MainScreen.find(root, "Ann Lee") == null &&
                MainScreen.fragments(main.supportFragmentManager).none { it is CreateIdentityDialog })
    }
}
