package com.evvitia.roboform

import com.evvitia.roboform.preferences.DataStoreHelper
import kotlinx.coroutines.runBlocking
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.main.ui.LockActivity
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.preferences.Preferences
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
import unnamed.SessionManager

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // librflib.so loads into one class loader only
class MainUnlockTest {

    /**
     * A stored account's locked vault: the main screen hands the user to the lock screen, the master
     * password unlocks the session (not only the native vault), the lock screen closes and the main
     * screen's list (native start page) shows the vault's items by name; a folder opens to its items.
     */
    @Test
    fun masterPasswordUnlocksMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(FileScreens.openVaultWithCsv(app, "name,url,username,password,note,folder\n" +
                "Alpha,https://a.example,u1,p1,,Work\nBravo,https://b.example,u2,p2,,Work\nCharlie,https://c.example,u3,p3,,Home\n"))
        RFlib.StoreUserCredentials("user@example.com", MP, MP, SibErrorInfo()) // the account the sign-in stored
        RFlib.Logoff()
        Preferences.setNotConnected(app, false) // as the sign-up leaves a stored account
        runBlocking { DataStoreHelper.setNeedCheckCredentials(app, false) } // the sign-in checked them
        PreferenceStore.sharedPreferences.edit().putString("key_pref_startpage_variant", "NATIVE").commit()
        StartAppRunner.createProviders(app)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        var lockIntent = shadowOf(main.get()).nextStartedActivity
        while (lockIntent != null && lockIntent.component?.className != LockActivity::class.java.name) {
            lockIntent = shadowOf(main.get()).nextStartedActivity
        }
        assertEquals(LockActivity::class.java.name, lockIntent?.component?.className)
        main.pause().stop()

        val lock = Robolectric.buildActivity(LockActivity::class.java, lockIntent).setup().get()
        assertTrue(FileScreens.await { lock.supportFragmentManager.findFragmentByTag("LockPasswordFragment")?.view != null })
        val form = lock.supportFragmentManager.findFragmentByTag("LockPasswordFragment")!!.requireView()
        form.findViewById<EditText>(R.id.password_input).setText(MP)
        form.findViewById<View>(R.id.unlock_button).performClick()
        assertTrue(FileScreens.await { SessionManager.getInstance().isUnlocked && lock.isFinishing })

        // Back on the main screen: still unlocked and logged in, its list shows the items, and the
        // Work folder opens to its own.
        main.restart().start().resume()
        assertTrue(FileScreens.await { texts(main.get().window.decorView).containsAll(listOf("Work", "Alpha", "Bravo", "Charlie")) })
        assertTrue(SessionManager.getInstance().isUnlocked && RFlib.isLoggedIn(SibErrorInfo()))
        var row: View? = main.get().window.decorView.findText("Work")
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
        assertTrue(FileScreens.await { texts(main.get().window.decorView).let { "Alpha" in it && "Charlie" !in it } })
    }

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.takeIf { it.isShown }?.text?.toString())

    private fun View.findText(text: String): View? =
        if (this is TextView && isShown && this.text.toString() == text) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findText(text) } }

    companion object {
        const val MP = "correct horse 1"
    }
}
