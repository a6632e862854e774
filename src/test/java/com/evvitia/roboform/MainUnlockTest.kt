package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.main.ui.LockActivity
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.settings.SettingsActivity
import com.evvitia.roboform.tools.host.ui.ToolsActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.PreferenceStore
import unnamed.SessionManager

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // librflib.so loads into one class loader only
class MainUnlockTest {

    /**
     * A stored account (two folders) started from the launcher with the default settings (lock on
     * exit: immediately): the lock screen asks once for the master password; the main screen's list
     * (native start page) shows the vault; a folder, Settings and back open without
     * another lock screen.
     */
    @Test
    fun masterPasswordUnlocksOnceFromLauncher() {
        storedAccount()
        val task = AppTask()
        val lock = task.launch() as LockActivity
        unlock(lock)
        var main = task.settle { it is MainActivity && texts(it).let { t -> it.getString(R.string.no_thanks) in t || t.containsAll(listOf("Work", "Home", "Alpha")) } }
        if (main.getString(R.string.no_thanks) in texts(main)) { // the one-file account's offer to convert, declined
            click(main, main.getString(R.string.no_thanks))
            main = task.settle { it is MainActivity && texts(it).containsAll(listOf("Work", "Home", "Alpha")) }
        }
        assertTrue(texts(main).toString(), main is MainActivity && texts(main).containsAll(listOf("Work", "Home", "Alpha")))
        assertTrue(SessionManager.getInstance().isUnlocked)

        click(main, "Work")
        assertTrue(task.settle { texts(it).let { t -> "Alpha" in t && "Charlie" !in t } }.let { texts(it).let { t -> "Alpha" in t && "Charlie" !in t } })

        // The main menu names Settings and Log out and the list's three sort orders; Settings, and back: no second lock screen.
        val menu = (main as MainActivity).appToolbar!!.menu
        assertEquals(listOf(R.string.popular_sort_type, R.string.recent_sort_type, R.string.alphabetic_sort_type).map { main.getString(it) },
                listOf(R.id.popular, R.id.recent, R.id.aZ).map { menu.findItem(it)?.title?.toString() })
        assertEquals(main.getString(R.string.settings_activity_title), menu.findItem(R.id.action_settings)?.title?.toString())
        assertEquals(main.getString(R.string.log_out), menu.findItem(R.id.action_logout)?.title?.toString())
        fun untitled(m: android.view.Menu): List<String> = (0 until m.size()).map { m.getItem(it) }.flatMap { item ->
            (if (item.title.isNullOrBlank()) listOf(main.resources.getResourceEntryName(item.itemId)) else listOf()) + (item.subMenu?.let { untitled(it) } ?: listOf())
        }
        assertEquals("entries without words", listOf<String>(), untitled(menu))
        shadowOf(main).clickMenuItem(R.id.action_settings)
        assertTrue(task.settle { it is SettingsActivity } is SettingsActivity)
        pressBack(task.top)
        assertTrue(task.settle { it is MainActivity } is MainActivity)
        // A tool (its screen closes on the framework's Back), and back: no second lock screen either.
        shadowOf(main).clickMenuItem(R.id.password_generator)
        assertTrue(task.settle { it is ToolsActivity } is ToolsActivity)
        pressBack(task.top)
        assertTrue(task.settle { it is MainActivity } is MainActivity)
        assertTrue(SessionManager.getInstance().isUnlocked)
        assertEquals(1, task.opened.count { it == LockActivity::class.java })

        // Back on the top page (out of Work, then once more) leaves the app, and so does Log out (the main menu).
        pressBack(main)
        assertTrue(task.settle { texts(it).containsAll(listOf("Work", "Home")) } === main)
        pressBack(main)
        main = leftThenIcon(task)
        shadowOf(main).clickMenuItem(R.id.action_logout)
        leftThenIcon(task)
    }

    companion object {
        const val MP = "correct horse 1"

        /** A stored account as its sign-in leaves it: the vault (two folders, or the given CSV) under the master password, logged off. */
        fun storedAccount(csv: String = "name,url,username,password,note,folder\n" +
                "Alpha,https://a.example,u1,p1,,Work\nBravo,https://b.example,u2,p2,,Work\nCharlie,https://c.example,u3,p3,,Home\n") {
            val app = RuntimeEnvironment.getApplication()
            assertTrue(FileScreens.openVaultWithCsv(app, csv))
            RFlib.StoreUserCredentials("user@example.com", MP, MP, SibErrorInfo()) // the account the sign-in stored
            RFlib.Logoff()
            Preferences.setNotConnected(app, false)
            runBlocking { DataStoreHelper.setNeedCheckCredentials(app, false) } // the sign-in checked them
            SecurePreferences.prefs.edit().putBoolean("pref_need_security_wizard", false).apply()
            // The native start page (the start page's chooser, StartPageDialogs, has no route in the build)
            PreferenceStore.sharedPreferences.edit().putString("key_pref_startpage_variant", "NATIVE").commit()
            // A start with this vault stored: the home's set-up (HomeDir.init) records its protection data.
            StartAppRunner.createProviders(app)
            assertTrue(FileScreens.await { App.nativeStartDone?.isCompleted == true })
            FileScreens.openVault(app)
        }

        /** The app's screens have all ended, none left open; the launcher's icon shows the lock screen once, whose unlock shows the list. */
        fun leftThenIcon(task: AppTask): Activity {
            FileScreens.await(1000) { false } // the screens' own work ends before the finished one is taken down, as on a device
            try {
                task.settle()
            } catch (none: NoSuchElementException) { // every screen ended: no top left
            }
            assertEquals(listOf<String>(), task.activities.map { it.javaClass.simpleName })
            val locks = task.opened.count { it == LockActivity::class.java }
            unlock(task.launch() as LockActivity)
            val main = task.settle { it is MainActivity && texts(it).containsAll(listOf("Work", "Home")) }
            assertEquals(locks + 1, task.opened.count { it == LockActivity::class.java })
            return main
        }

        fun unlock(lock: LockActivity) {
            assertTrue(FileScreens.await { lock.supportFragmentManager.findFragmentByTag("LockPasswordFragment")?.view != null })
            val form = lock.supportFragmentManager.findFragmentByTag("LockPasswordFragment")!!.requireView()
            form.findViewById<EditText>(R.id.password_input).setText(MP)
            form.findViewById<View>(R.id.unlock_button).performClick()
        }

        fun fragments(a: FragmentActivity): String = a.supportFragmentManager.fragments.joinToString { f ->
            f.javaClass.simpleName + (if (f.isVisible) "" else "(hidden)") + "[" + f.childFragmentManager.fragments.joinToString { c ->
                c.javaClass.simpleName + (if (c.isVisible) "" else "(hidden)") + "[" + c.childFragmentManager.fragments.joinToString { it.javaClass.simpleName + (if (it.isVisible) "" else "(hidden)") } + "]"
            } + "]"
        }

        fun texts(a: Activity): List<String> = texts(a.window.decorView)

        private fun texts(v: View): List<String> =
            if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? TextView)?.takeIf { it.isShown }?.text?.toString())

        fun click(a: Activity, text: String) {
            var row: View? = a.window.decorView.findText(text)
            while (row != null && !row.isClickable) row = row.parent as? View
            row!!.performClick()
        }

        fun pressBack(a: Activity) {
            a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        }

        private fun View.findText(text: String): View? =
            if (this is TextView && isShown && this.text.toString() == text) this
            else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findText(text) } }
    }
}
