package com.evvitia.roboform.listableitems.contextmenu

import android.content.pm.PackageInfo
import android.os.Looper
import com.evvitia.roboform.R
import com.evvitia.roboform.dialog.DeleteFileDialog
import com.evvitia.roboform.dialog.FileRenameDialog
import com.evvitia.roboform.dialog.SendViaEmailDialog
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.filefragments.login.LoginViewerOpenTest
import com.evvitia.roboform.filefragments.identity.IdentityTabs
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.main.ui.MainScreen
import com.evvitia.roboform.preferences.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowWebView
import java.io.File
import java.time.Duration

/**
 * The main list's row menu goes through its tab's host (TabHostActionObserver): with the licence restricted (the flag
 * the app's licence rule sets) each entry shows the licence notice and changes nothing; the site's entries open the
 * login's site in the tab's own page. One main screen a process, so one class a job.
 */
object RowMenu {
    /** MainScreen's CSV vault (My Bank; Work/Mail; Reading/News) on the main screen, the licence restricted, the row's entry tapped: the notice. */
    fun restricted(row: String, entry: Int): Pair<MainActivity, File> {
        val vault = MainScreen.vault()
        Preferences.sharedPreferences.edit().putBoolean("show_folder_selector_in_new_login_pref", true).commit() // offers Move
        val main = MainScreen.start(row).get()
        Preferences.setLicenseRestricted(true, false)
        MainScreen.menuEntry(main, row, entry)
        assertTrue("licence notice", FileScreens.await { IdentityTabs.notice(main) != null })
        return main to vault
    }

    /** The notice's "Maybe later", and the restriction lifted. */
    fun lift(main: MainActivity) {
        IdentityTabs.closeNotice(main)
        Preferences.setLicenseRestricted(false, false)
    }

    /** MainScreen's vault on the main screen, My Bank's entry tapped: the tab's own page loads the site, once. */
    fun site(entry: Int): MainActivity {
        MainScreen.vault()
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
        val main = MainScreen.start("My Bank").get()
        LoginViewerOpenTest.LoadsWebView.loads.clear()
        MainScreen.menuEntry(main, "My Bank", entry)
        assertTrue(FileScreens.await { main.findCurrentWebPageFragment()?.getWebView()?.url?.startsWith("https://bank.example.com") == true })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(main.findCurrentWebPageFragment()!!.getWebView()!!.url), LoginViewerOpenTest.LoadsWebView.loads)
        return main
    }

    inline fun <reified T> MainActivity.shown(): T? =
        MainScreen.fragments(supportFragmentManager).filterIsInstance<T>().firstOrNull { (it as androidx.fragment.app.Fragment).view != null }
}

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // librflib.so loads into one class loader only
class RowMenuRenameTest {
    /** Restricted: the notice, no rename. Lifted: the host's rename dialog refuses '' and renames to the typed name. */
    @Test
    fun renameShowsTheRestrictionThenRenames() {
        val (main, vault) = RowMenu.restricted("My Bank", R.id.menu_file_rename)
        assertTrue(with(RowMenu) { main.shown<FileRenameDialog>() } == null && File(vault, "My Bank.rfp").isFile)
        RowMenu.lift(main)
        MainScreen.menuEntry(main, "My Bank", R.id.menu_file_rename)
        var rename: FileRenameDialog? = null
        assertTrue(FileScreens.await { rename = with(RowMenu) { main.shown<FileRenameDialog>() }; rename != null })
        for (name in listOf("", "  Home Bank ")) {
            rename!!.renameBinding.nameEdit.setText(name)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the dialogs drop a tap within 500 ms
            rename!!.positiveButton.performClick()
            if (name.isEmpty()) assertTrue(FileScreens.await { rename!!.renameBinding.inputLayout.error != null } && File(vault, "My Bank.rfp").isFile)
        }
        assertTrue(FileScreens.await { File(vault, "Home Bank.rfp").isFile && !File(vault, "My Bank.rfp").exists() })
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RowMenuDeleteTest {
    @Test
    fun deleteShowsTheRestriction() {
        val (main, vault) = RowMenu.restricted("My Bank", R.id.menu_file_delete)
        assertTrue(with(RowMenu) { main.shown<DeleteFileDialog>() } == null && File(vault, "My Bank.rfp").isFile)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RowMenuMoveTest {
    /** The row menu offers Move on folders: restricted, no folder chooser starts and the folder stays. */
    @Test
    fun moveShowsTheRestriction() {
        val (main, vault) = RowMenu.restricted("Work", R.id.menu_file_move)
        val started = generateSequence { shadowOf(main).nextStartedActivityForResult }.map { it.intent.component?.className }.toList()
        assertFalse(started.toString(), ChoiceSaveFolderActivity::class.java.name in started)
        assertTrue(File(vault, "Work/Mail.rfp").isFile)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RowMenuSendTest {
    /** Restricted: the notice, no send dialog. Lifted: Send shows the host's send dialog. */
    @Test
    fun sendShowsTheRestrictionThenTheSendDialog() {
        val (main, _) = RowMenu.restricted("My Bank", R.id.menu_file_send)
        assertTrue(with(RowMenu) { main.shown<SendViaEmailDialog>() } == null)
        RowMenu.lift(main)
        MainScreen.menuEntry(main, "My Bank", R.id.menu_file_send)
        assertTrue(FileScreens.await { with(RowMenu) { main.shown<SendViaEmailDialog>() } != null })
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], shadows = [LoginViewerOpenTest.LoadsWebView::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RowMenuGoToTest {
    /** Go to: the login's site in the tab's own page, no licence notice. */
    @Test
    fun goToLoadsTheSiteInTheAppsPage() {
        val main = RowMenu.site(R.id.menu_file_goto)
        assertTrue(IdentityTabs.notice(main) == null)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], shadows = [LoginViewerOpenTest.LoadsWebView::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RowMenuLoginTest {
    /** Login: the site in the tab's page, and the web view's fill meets the expired licence: the notice over the site. */
    @Test
    fun loginShowsTheLicenceNoticeOverTheSite() {
        val main = RowMenu.site(R.id.menu_file_login)
        assertTrue(FileScreens.await { IdentityTabs.notice(main) != null })
    }
}
