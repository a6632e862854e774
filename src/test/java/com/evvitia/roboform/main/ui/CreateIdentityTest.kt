package com.evvitia.roboform.main.ui

import android.os.Looper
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
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateIdentityTest {

    /**
     * From the launcher, unlocked: the main menu's "create identity" opens the identity creator; a name and Create
     * store the identity in the vault and the start page gains its Identities tab, which opens on it. The app closed and started again
     * from the launcher shows the main screen (with that tab).
     */
    @Test
    fun mainMenuCreatesAnIdentity() {
        MainUnlockTest.storedAccount(MainScreen.CSV)
        val task = AppTask()
        val main = PinnedItemsTest.unlockToMain(task)
        val root = main.window.decorView
        assertTrue(MainScreen.find(root, "Roboformtype identities") == null)
        shadowOf(main).clickMenuItem(R.id.create_identity)
        var creator: CreateIdentityDialog? = null
        assertTrue("creator shown", FileScreens.await {
            creator = MainScreen.fragments(main.supportFragmentManager).filterIsInstance<CreateIdentityDialog>().firstOrNull { it.view != null }
            creator != null
        })
        val form = creator!!.dialog!!.window!!.decorView
        creator!!.formBinding.secondaryInput.setText("Ann Lee")
        MainScreen.tap(form, "Create")
        val file = File(HomeDir.getCurrentHomePath(), "vault/Ann Lee.rft")
        assertTrue(FileScreens.await { file.isFile && MainScreen.find(root, "Roboformtype identities") != null })
        MainScreen.tap(root, "Roboformtype identities") // the tab, on the new identity
        assertTrue(MainUnlockTest.texts(main).toString(), FileScreens.await { MainScreen.find(root, "Ann Lee") != null })

        // Closed (its screens end), then the launcher's icon: the main screen, with the Identities tab.
        for (a in task.activities) a.finish()
        try {
            task.settle(30_000, null)
        } catch (none: NoSuchElementException) {
            // every screen of the task ended: it has no top left to answer
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val again = AppTask()
        val shown = again.launch()
        if (shown is LockActivity) MainUnlockTest.unlock(shown)
        val restarted = again.settle { it is MainActivity && MainScreen.find(it.window.decorView, "My Bank") != null } as MainActivity
        assertTrue(restarted !== main)
        again.settle(30_000, null) // until the screens are quiet
        assertTrue(MainUnlockTest.texts(again.top).toString(), again.top === restarted && MainUnlockTest.texts(restarted).containsAll(listOf("My Bank", "Roboformtype identities")))
        assertTrue(MainScreen.fragments(restarted.supportFragmentManager).none { it is CreateIdentityDialog }) // not opened again
    }
}
