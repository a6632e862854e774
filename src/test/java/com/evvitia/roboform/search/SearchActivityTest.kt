package com.evvitia.roboform.search

import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.evvitia.roboform.AppTask
import com.evvitia.roboform.MainUnlockTest
import com.evvitia.roboform.R
import com.evvitia.roboform.UnlockedAccount
import com.evvitia.roboform.dialog.FileRenameDialog
import com.evvitia.roboform.listableitems.contextmenu.FileItemContextMenuTest
import com.evvitia.roboform.listableitems.contextmenu.PinnedItemsTest
import com.evvitia.roboform.listableitems.contextmenu.ui.FileItemContextMenuDialog
import com.evvitia.roboform.main.ui.MainScreen
import com.evvitia.roboform.rffs.HomeDir
import java.io.File
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.main.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.PreferenceStore

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchActivityTest {

    /** The main screen's search control opens the search screen; a query typed in its field finds two of the vault's three logins. */
    @Test
    fun searchFromMainScreenFindsMatchingItems() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(FileScreens.openVaultWithCsv(app, "name,url,username,password,note,folder\n" +
                "Bank Main,https://bank.example,u1,p1,,Work\nShop,https://shop.example,u2,p2,,Work\nBank Savings,https://save.example,u3,p3,,Home\n"))
        UnlockedAccount.open(app)
        PreferenceStore.sharedPreferences.edit().putString("key_pref_startpage_variant", "NATIVE").commit()

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(FileScreens.await { main.findViewById<View>(R.id.searchView)?.isShown == true })
        main.findViewById<View>(R.id.searchView).performClick()
        var next: Intent? = null
        assertTrue(FileScreens.await {
            next = next ?: generateSequence { shadowOf(main).nextStartedActivity }
                .firstOrNull { it.component?.className == SearchActivity::class.java.name }
            next != null })

        val search = Robolectric.buildActivity(SearchActivity::class.java, next).setup().get()
        var field: SemanticsNode? = null
        assertTrue(FileScreens.await { field = nodes(search.window.decorView).firstOrNull { SemanticsActions.SetText in it.config }; field != null })
        field!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("bank"))
        // The clock moves on as the screen waits (the search runs on it). The list the screen is given: its
        // LazyColumn composes no rows under Robolectric (cause not found), so its items are read where it reads them.
        val found = { search.mainViewModel2.results.value.mapNotNull { it.file?.path }.sorted() }
        assertTrue(FileScreens.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); found().size >= 2 })
        assertEquals(listOf("/Home/Bank Savings.rfp", "/Work/Bank Main.rfp"), found())
    }

    companion object {
        /** The semantics nodes of the Compose content under the view. */
        fun nodes(v: View): List<SemanticsNode> = when (v) {
            is ViewRootForTest -> flatten(v.semanticsOwner.unmergedRootSemanticsNode)
            is ViewGroup -> (0 until v.childCount).flatMap { nodes(v.getChildAt(it)) }
            else -> emptyList()
        }

        fun roots(v: View): List<ViewRootForTest> = if (v is ViewRootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList()

        private fun flatten(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { flatten(it) }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchRowMenuTest {
    /** Search "a" on the main screen unlocked from the launcher, My Bank's row menu, Rename: Search closes and the main screen shows the rename dialog; the typed name is stored. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    @Test
    fun renameFromSearchShowsTheDialogOnTheMainScreen() {
        MainUnlockTest.storedAccount(MainScreen.CSV)
        val task = AppTask()
        val main = PinnedItemsTest.unlockToMain(task)
        main.findViewById<View>(R.id.searchView).performClick()
        val search = task.settle(30_000) { it is SearchActivity } as SearchActivity
        var field: SemanticsNode? = null
        assertTrue(FileScreens.await { field = SearchActivityTest.nodes(search.window.decorView).firstOrNull { SemanticsActions.SetText in it.config }; field != null })
        field!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("a"))
        // The row's long press (its context menu); the list lays out its rows as a frame would (measureAndLayoutForTest).
        var row: SemanticsNode? = null
        assertTrue(FileScreens.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); SearchActivityTest.roots(search.window.decorView).forEach { it.measureAndLayoutForTest() }
            row = SearchActivityTest.nodes(search.window.decorView).firstOrNull { n -> SemanticsActions.OnLongClick in n.config && n.children.any { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("My Bank") } }
            row != null })
        row!!.config[SemanticsActions.OnLongClick].action!!.invoke()
        var menu: FileItemContextMenuDialog? = null
        assertTrue(FileScreens.await { menu = search.supportFragmentManager.fragments.filterIsInstance<FileItemContextMenuDialog>().firstOrNull { FileItemContextMenuTest.row(it, R.id.menu_file_rename) != null }; menu != null })
        FileItemContextMenuTest.row(menu!!, R.id.menu_file_rename).performClick()
        assertTrue("Search closes", task.settle(5_000) { it === main } === main)
        var rename: FileRenameDialog? = null
        assertTrue(FileScreens.await { rename = MainScreen.fragments(main.supportFragmentManager).filterIsInstance<FileRenameDialog>().firstOrNull { it.view != null }; rename != null })
        rename!!.renameBinding.nameEdit.setText("Home Bank")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the dialogs drop a tap within 500 ms
        rename!!.positiveButton.performClick()
        val vault = File(HomeDir.getCurrentHomePath(), "vault")
        assertTrue(FileScreens.await { File(vault, "Home Bank.rfp").isFile && !File(vault, "My Bank.rfp").exists() })
    }
}
