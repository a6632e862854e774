package com.evvitia.roboform.filefragments.identity

import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.AppTask
import com.evvitia.roboform.MainUnlockTest
import com.evvitia.roboform.R
import com.evvitia.roboform.dataproviders.SaveFileFoldersAdapter
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.listableitems.contextmenu.PinnedItemsTest
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.main.ui.MainScreen
import com.evvitia.roboform.rffs.HomeDir
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.ViewIds2
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IdentityMoveCopyTest {

    /**
     * From the launcher, unlocked (logins in the folders Work and Home), an identity made in the creator and shown on
     * the Identities tab. Past the licence gate (the menu's own calls, the tab's view model's moveFile and cloneFile):
     * Move opens the folder chooser, whose Back changes nothing; Move again with Work picked puts the identity in
     * Work; Copy with Home picked puts a copy in Home and keeps the one in Work.
     */
    @Test
    fun moveAndCopyPutTheIdentityInTheChosenFolder() {
        MainUnlockTest.storedAccount("name,url,username,password,note,folder\nMy Bank,https://bank.example.com,ann,s3cret,,\n" +
                "Mail,https://mail.example.com,ann.w,w0rk,,Work\nShop,https://shop.example.com,ann.h,h0me,,Home\n")
        val task = AppTask()
        val main = PinnedItemsTest.unlockToMain(task)
        val root = main.window.decorView
        IdentityTabs.create(main, "Ann Lee")
        MainScreen.tap(root, main.getString(R.string.cm_roboformtype_identities))
        assertTrue(FileScreens.await { MainScreen.find(root, "Person") != null && MainScreen.find(root, "Ann Lee") != null })
        val vault = File(HomeDir.getCurrentHomePath(), "vault")

        IdentityTabs.host(main).viewModel.moveFile()
        MainUnlockTest.pressBack(task.settle { it is ChoiceSaveFolderActivity })
        task.settle { it === main }
        task.settle(2000) { false }
        assertTrue(File(vault, "Ann Lee.rft").isFile && !File(vault, "Work/Ann Lee.rft").exists())

        IdentityTabs.host(main).viewModel.moveFile()
        choose(task, "/Work", main)
        assertTrue(FileScreens.await { File(vault, "Work/Ann Lee.rft").isFile && !File(vault, "Ann Lee.rft").exists() })

        IdentityTabs.host(main).viewModel.cloneFile()
        choose(task, "/Home", main)
        assertTrue(FileScreens.await { File(vault, "Home/Ann Lee.rft").isFile && File(vault, "Work/Ann Lee.rft").isFile })
    }

    /** The folder chooser the app opened: the folder's row tapped, then Select; back on the main screen. */
    private fun choose(task: AppTask, folder: String, main: MainActivity) {
        val picker = task.settle { it is ChoiceSaveFolderActivity } as ChoiceSaveFolderActivity
        val folders = picker.findViewById<RecyclerView>(ViewIds2.choose_folder_recycler)
        val adapter = folders.adapter as SaveFileFoldersAdapter
        assertTrue(FileScreens.await {
            folders.requestLayout()
            folders.measure(0, 0)
            folders.layout(0, 0, 1000, 3000)
            adapter.getItems().any { it.path == folder } && folders.findViewHolderForAdapterPosition(adapter.indexOfPath(folder)) != null
        })
        folders.findViewHolderForAdapterPosition(adapter.indexOfPath(folder))!!.itemView.performClick()
        assertTrue(adapter.selectedPath == folder)
        assertTrue(shadowOf(picker).clickMenuItem(R.id.menu_select))
        task.settle { it === main }
    }
}
