package com.evvitia.roboform.filefragments.identity

import com.evvitia.roboform.AppTask
import com.evvitia.roboform.MainUnlockTest
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.FileScreens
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
class IdentityNoticeTabTest {
    /**
     * From the launcher, unlocked, an identity made in the creator: on the Identities tab a gated entry's notice, then
     * "Maybe later" (twice, and again after the Logins tab): the tab stays on Identities, showing the identity.
     */
    @Test
    fun maybeLaterKeepsTheIdentitiesTab() {
        MainUnlockTest.storedAccount(MainScreen.CSV)
        val task = AppTask()
        val main = PinnedItemsTest.unlockToMain(task)
        val root = main.window.decorView
        IdentityTabs.create(main, "Ann Lee")
        IdentityTabs.open(main)
        for (round in 1..3) {
            if (round == 3) {
                MainScreen.tap(root, main.getString(R.string.cm_roboformtype_logins))
                assertTrue(FileScreens.await { MainScreen.find(root, "My Bank") != null })
                IdentityTabs.open(main)
            }
            IdentityTabs.menu(main, R.id.action_rename)
            assertTrue(FileScreens.await { IdentityTabs.notice(main) != null })
            IdentityTabs.closeNotice(main)
            task.settle(1500) { false }
            val shown = IdentityTabs.host(main).childFragmentManager.findFragmentByTag("IdentityFragment")
            assertTrue("round $round: ${MainScreen.texts(root)}", MainScreen.find(root, "Person") != null &&
                    shown?.view?.isShown == true && shown.arguments?.getString("FILE_ITEM_PATH")?.endsWith("Ann Lee.rft") == true)
        }
    }
}
