package com.evvitia.roboform.main.ui

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.evvitia.roboform.filefragments.login.LoginFileActivity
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
     * store the identity in the vault and the start page gains its Identities tab, which opens on it; its create contact adds
     * the Contacts tab, which opens on the contact; its create login (on All
     * items) opens the login creator, whose save stores the login. The app closed and started again
     * from the launcher shows the main screen (with that tab).
     */
    @Test
    fun mainMenuCreatesAnIdentity() {
        MainUnlockTest.storedAccount(MainScreen.CSV)
        val task = AppTask()
        val main = PinnedItemsTest.unlockToMain(task)
        val root = main.window.decorView
        assertTrue(MainScreen.find(root, main.getString(R.string.cm_roboformtype_identities)) == null)
        shadowOf(main).clickMenuItem(R.id.create_identity)
        var creator: CreateIdentityDialog? = null
        assertTrue("creator shown", FileScreens.await {
            creator = MainScreen.fragments(main.supportFragmentManager).filterIsInstance<CreateIdentityDialog>().firstOrNull { it.view != null }
            creator != null
        })
        val form = creator!!.dialog!!.window!!.decorView
        creator!!.formBinding.secondaryInput.setText("Ann Lee")
        MainScreen.tap(form, main.getString(R.string.create))
        val file = File(HomeDir.getCurrentHomePath(), "vault/Ann Lee.rft")
        assertTrue(FileScreens.await { file.isFile && MainScreen.find(root, main.getString(R.string.cm_roboformtype_identities)) != null })
        MainScreen.tap(root, main.getString(R.string.cm_roboformtype_identities)) // the tab, on the new identity
        assertTrue(MainUnlockTest.texts(main).toString(), FileScreens.await { MainScreen.find(root, "Ann Lee") != null })
        // The menu's create contact: the start page gains its Contacts tab, which opens on the contact.
        shadowOf(main).clickMenuItem(R.id.create_contact)
        assertTrue("contact creator shown", FileScreens.await {
            creator = MainScreen.fragments(main.supportFragmentManager).filterIsInstance<CreateIdentityDialog>().firstOrNull { it.view != null }
            creator != null
        })
        creator!!.formBinding.secondaryInput.setText("Bo Ray")
        MainScreen.tap(creator!!.dialog!!.window!!.decorView, main.getString(R.string.create))
        val contacts = main.getString(R.string.cm_roboformtype_contacts)
        assertTrue(FileScreens.await { File(HomeDir.getCurrentHomePath(), "vault/Bo Ray.rfc").isFile && MainScreen.find(root, contacts) != null })
        MainScreen.tap(root, contacts)
        // The Contacts page (its heading under the tab strip) with the contact's groups; the header keeps no identity's name.
        assertTrue(MainUnlockTest.texts(main).toString(), FileScreens.await { MainUnlockTest.texts(main).count { it == contacts } == 2 && MainScreen.find(root, "Person") != null && MainScreen.find(root, "Ann Lee") == null })
        // The same menu's create login, on All items (Ann Lee only as the list's row): the login creator; a site, user name and password saved store the login.
        MainScreen.tap(root, main.getString(R.string.tab_all_items))
        assertTrue(MainUnlockTest.texts(main).toString(), FileScreens.await { MainScreen.find(root, "Bo Ray") != null && MainUnlockTest.texts(main).count { it == "Ann Lee" } == 1 })
        shadowOf(main).clickMenuItem(R.id.create_login)
        val editor = task.settle { it is LoginFileActivity }.window.decorView
        assertTrue(MainUnlockTest.texts(task.top).toString(), FileScreens.await { editor.findViewById<EditText>(R.id.queryUrlEditText)?.isShown == true })
        val site = editor.findViewById<EditText>(R.id.queryUrlEditText)
        site.setText("shop.example.com")
        site.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertTrue(FileScreens.await { editor.findViewById<View>(R.id.fieldsList).isShown && FileScreens.field(editor, main.getString(R.string.username)) != null })
        FileScreens.field(editor, main.getString(R.string.username)).setText("ann")
        FileScreens.field(editor, main.getString(R.string.password)).setText("Secret-123")
        editor.findViewById<View>(R.id.saveButton).performClick()
        assertTrue(FileScreens.await { File(HomeDir.getCurrentHomePath(), "vault/shop.example.com.rfp").isFile })
        task.settle { it === main }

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
        assertTrue(MainUnlockTest.texts(again.top).toString(), again.top === restarted && MainUnlockTest.texts(restarted).containsAll(listOf("My Bank", main.getString(R.string.cm_roboformtype_identities))))
        assertTrue(MainScreen.fragments(restarted.supportFragmentManager).none { it is CreateIdentityDialog }) // not opened again
    }
}
