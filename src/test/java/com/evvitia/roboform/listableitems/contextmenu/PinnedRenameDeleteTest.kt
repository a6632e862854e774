package com.evvitia.roboform.listableitems.contextmenu

import android.os.Looper
import android.widget.TextView
import com.evvitia.roboform.AppTask
import com.evvitia.roboform.MainUnlockTest
import com.evvitia.roboform.MainUnlockTest.Companion.texts
import com.evvitia.roboform.R
import com.evvitia.roboform.dialog.DeleteFileDialog
import com.evvitia.roboform.dialog.FileRenameDialog
import com.evvitia.roboform.filefragments.FileScreens.await
import com.evvitia.roboform.listableitems.contextmenu.RowMenu.shown
import com.evvitia.roboform.main.ui.LockActivity
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.main.ui.MainScreen
import com.evvitia.roboform.rffs.HomeDir
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import unnamed.ReplaceFileDialog

/** Pins after a rename and a delete (a class of its own: one main screen a process, see PinnedItemsTest). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PinnedRenameDeleteTest {
    /** Bank, Alpha and Charlie pinned from the All items list's row menu, Bank renamed to "Bank R", Alpha deleted: the Pinned tab lists "Bank R" and Charlie only. */
    @Test
    fun pinsFollowRenameAndDelete() {
        MainUnlockTest.storedAccount("name,url,username,password,note,folder\nAlpha,https://a.example,u1,p1,,Work\n" +
                "Bravo,https://b.example,u2,p2,,Work\nBank,https://bank.example,u3,p3,,Finance\nVisa,https://v.example,u4,p4,,Finance\n" +
                "Charlie,https://c.example,u5,p5,,\n")
        val task = AppTask()
        MainUnlockTest.unlock(task.launch() as LockActivity)
        var shown = task.settle { it is MainActivity && texts(it).let { t -> it.getString(R.string.no_thanks) in t || "Charlie" in t } }
        if (shown.getString(R.string.no_thanks) in texts(shown)) { // the one-file account's offer to convert, declined
            MainUnlockTest.click(shown, shown.getString(R.string.no_thanks))
            shown = task.settle { it is MainActivity && "Charlie" in texts(it) }
        }
        val main = shown as MainActivity
        val root = main.window.decorView
        val pinned = main.getString(R.string.tab_home_2)
        fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the dialogs drop a tap within 500 ms
        for (row in listOf("Bank", "Alpha", "Charlie")) {
            MainScreen.menuEntry(main, row, R.id.menu_file_add_favorites)
            assertTrue(await { MainScreen.find(root, pinned) != null })
            idle()
        }
        MainScreen.menuEntry(main, "Bank", R.id.menu_file_rename)
        var rename: FileRenameDialog? = null
        assertTrue(await { rename = main.shown<FileRenameDialog>(); rename != null })
        rename!!.renameBinding.nameEdit.setText("Bank R")
        idle()
        rename!!.positiveButton.performClick()
        assertTrue(await { MainScreen.find(root, "Bank R") != null })
        idle()
        MainScreen.menuEntry(main, "Alpha", R.id.menu_file_delete)
        var delete: DeleteFileDialog? = null
        assertTrue(await { delete = main.shown<DeleteFileDialog>(); delete != null })
        idle()
        delete!!.positiveButton.performClick()
        assertTrue(await { MainScreen.find(root, "Alpha") == null })
        idle()
        MainScreen.tap(root, pinned)
        val listed = await { MainScreen.find(root, "Bank R") != null && MainScreen.find(root, "Charlie") != null
                && MainScreen.find(root, "Bank") == null && MainScreen.find(root, "Alpha") == null && MainScreen.find(root, "Visa") == null }
        assertTrue(texts(main).toString(), listed)
    }
}

/** A rename onto a taken name (a class of its own: one main screen a process). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RenameOverwriteTest {
    /** Alpha and Charlie pinned, Bravo renamed to "Alpha": the prompt names a Login; its Cancel keeps both; OK again and Overwrite leave one Alpha
     *  with Bravo's login, no Bravo, and the Pinned tab lists Charlie only (Alpha's pin went with it). */
    @Test
    fun overwriteReplacesTheItem() {
        MainUnlockTest.storedAccount("name,url,username,password,note,folder\nAlpha,https://a.example,u1,p1,,Work\n" +
                "Bravo,https://b.example,u2,p2,,Work\nCharlie,https://c.example,u5,p5,,\n")
        val task = AppTask()
        MainUnlockTest.unlock(task.launch() as LockActivity)
        var shown = task.settle { it is MainActivity && texts(it).let { t -> it.getString(R.string.no_thanks) in t || "Charlie" in t } }
        if (shown.getString(R.string.no_thanks) in texts(shown)) { // the one-file account's offer to convert, declined
            MainUnlockTest.click(shown, shown.getString(R.string.no_thanks))
            shown = task.settle { it is MainActivity && "Charlie" in texts(it) }
        }
        val main = shown as MainActivity
        val root = main.window.decorView
        val work = File(HomeDir.getCurrentHomePath(), "vault/Work")
        fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the dialogs drop a tap within 500 ms
        for (row in listOf("Alpha", "Charlie")) {
            MainScreen.menuEntry(main, row, R.id.menu_file_add_favorites)
            assertTrue(await { MainScreen.find(root, main.getString(R.string.tab_home_2)) != null })
            idle()
        }
        MainScreen.menuEntry(main, "Bravo", R.id.menu_file_rename)
        var rename: FileRenameDialog? = null
        assertTrue(await { rename = main.shown<FileRenameDialog>(); rename != null })
        rename!!.renameBinding.nameEdit.setText("Alpha")
        for (overwrite in listOf(false, true)) {
            idle()
            rename!!.positiveButton.performClick()
            var replace: ReplaceFileDialog? = null
            assertTrue(await { replace = main.shown<ReplaceFileDialog>(); replace != null })
            idle()
            val warning = replace!!.linearLayout.findViewById<TextView>(R.id.file_name).text.toString() // names the taken item's kind
            assertTrue(warning, warning.startsWith(main.getString(R.string.cm_SaveDlg_NewAlreadyExists2_Msg, main.getString(R.string.cm_RoboformType_Login), "")))
            (if (overwrite) replace!!.positiveButton else replace!!.negativeButton).performClick()
            if (!overwrite) assertFalse(await(1000) { !File(work, "Bravo.rfp").isFile || !File(work, "Alpha.rfp").readText().contains("u1") })
        }
        assertTrue(await { !File(work, "Bravo.rfp").exists() && File(work, "Alpha.rfp").readText().contains("u2") })
        assertTrue(texts(main).toString(), await { MainScreen.find(root, "Bravo") == null && texts(main).count { it == "Alpha" } == 1 })
        MainScreen.tap(root, main.getString(R.string.tab_home_2))
        assertTrue(texts(main).toString(), await { MainScreen.find(root, "Charlie") != null && MainScreen.find(root, "Alpha") == null })
    }
}
