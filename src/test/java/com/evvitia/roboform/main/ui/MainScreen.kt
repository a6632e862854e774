package com.evvitia.roboform.main.ui

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.evvitia.roboform.UnlockedAccount
import com.evvitia.roboform.listableitems.contextmenu.FileItemContextMenuTest
import com.evvitia.roboform.listableitems.contextmenu.ui.FileItemContextMenuDialog
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.rf_import.ImportFromCvsViewModel
import com.evvitia.roboform.rffs.HomeDir
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import unnamed.PreferenceStore
import java.io.File

/** The main screen's tests: a CSV vault (My Bank; Work/Mail; Reading/News), unlocked on the lock screen, the native start page. */
object MainScreen {
    const val CSV = "name,url,username,password,note,folder\n" +
            "My Bank,https://bank.example.com,ann,s3cret,PIN in the drawer,\n" +
            "Mail,https://mail.example.com,ann.w,w0rk,,Work\nNews,https://news.example.com,reader,n3ws,,Reading\n"

    /** Unlocks the stored account, imports the CSV through the import screen's view model and returns the vault folder. */
    @JvmStatic
    fun vault(): File {
        val app = RuntimeEnvironment.getApplication()
        UnlockedAccount.open(app)
        val csv = File(app.filesDir, "export.csv").apply { writeText(CSV) }
        val importer = ImportFromCvsViewModel(app)
        importer.setSourceUri(Uri.fromFile(csv))
        importer.confirmImport(app.contentResolver)
        assertTrue(FileScreens.await { importer.getStatus().value?.state == ImportFromCvsViewModel.State.SUCCESS })
        PreferenceStore.sharedPreferences.edit().putString("key_pref_startpage_variant", "NATIVE").commit()
        return File(HomeDir.getCurrentHomePath(), "vault")
    }

    /** The main screen, started as the launcher's start hands over to it, once its list shows the given text. */
    @JvmStatic
    fun start(shown: String): ActivityController<MainActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ok = FileScreens.await { find(main.get().window.decorView, shown) != null }
        assertTrue("$shown not among ${texts(main.get().window.decorView)}", ok)
        return main
    }

    /** Taps the list row (the clickable view) that shows the text. */
    @JvmStatic
    fun tap(root: View, text: String) {
        var row: View? = find(root, text)
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
    }

    /** Long-presses the list row that shows the text (its context menu). */
    @JvmStatic
    fun longPress(root: View, text: String) {
        var row: View? = find(root, text)
        while (row != null && !row.isLongClickable) row = row.parent as? View
        row!!.performLongClick()
    }

    /** Long-presses the row that shows the text and taps the entry of the context menu it opens. */
    @JvmStatic
    fun menuEntry(main: FragmentActivity, text: String, entryId: Int) {
        longPress(main.window.decorView, text)
        var menu: FileItemContextMenuDialog? = null
        assertTrue("menu entry shown", FileScreens.await {
            menu = fragments(main.supportFragmentManager).filterIsInstance<FileItemContextMenuDialog>()
                .lastOrNull { it.isAdded && FileItemContextMenuTest.row(it, entryId) != null }
            menu != null
        })
        FileItemContextMenuTest.row(menu!!, entryId).performClick()
    }

    @JvmStatic
    fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @JvmStatic
    fun find(v: View, text: String): View? =
        if (v is TextView && v.isShown && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    @JvmStatic
    fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.takeIf { it.isShown }?.text?.toString())
}
