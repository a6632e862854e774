package com.evvitia.roboform.filefragments.identity

import com.evvitia.roboform.preferences.DataStoreHelper
import kotlinx.coroutines.runBlocking
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.files_activities.IdentityActivity
import com.evvitia.roboform.filesystem.fileitem.FileItem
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
import unnamed.MainActivityComponents
import unnamed.SessionManager
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IdentityActivityListTest {

    /**
     * An identity with a second Person instance and a Credit Card instance (as the instance editor writes them),
     * opened in IdentityActivity with the intent Tab.kt sends: it asks for the lock screen, and once the master
     * password unlocks there it lists the identity's instances.
     */
    @Test
    fun unlockedIdentityScreenListsItsInstances() {
        val app = RuntimeEnvironment.getApplication()
        File(FileScreens.openVault(app), "Ann.rft").writeText("Person//First Name=Ann\nPerson/Person - 1/Middle Initial=Q\n" +
                "Credit Card/Credit Card - 1/Card Number=4111111111111111\n")
        RFlib.firstStoreMasterPassword(MP, SibErrorInfo())
        RFlib.StoreUserCredentials("user@example.com", MP, MP, SibErrorInfo()) // the account the sign-in stored
        RFlib.Logoff()
        Preferences.setNotConnected(app, false)
        runBlocking { DataStoreHelper.setNeedCheckCredentials(app, false) } // the sign-in checked them
        MainActivityComponents.create(Robolectric.buildActivity(MainActivity::class.java).get())

        val item = FileItem.newFileItemFromPath("/Ann.rft")
        val screen = Robolectric.buildActivity(IdentityActivity::class.java, Intent(app, IdentityActivity::class.java)
            .putExtra("BUNDLE_FILE_ITEM", item).putExtra("path_extra", item.path)
            .putExtra("IdentityActivity.TAB_ID", -1L).putExtra("open_in_web_view", true)).setup()
        val lockIntent = shadowOf(screen.get()).nextStartedActivity
        assertEquals(LockActivity::class.java.name, lockIntent?.component?.className)
        screen.pause().stop()

        val lock = Robolectric.buildActivity(LockActivity::class.java, lockIntent).setup().get()
        assertTrue(FileScreens.await { lock.supportFragmentManager.findFragmentByTag("LockPasswordFragment")?.view != null })
        val form = lock.supportFragmentManager.findFragmentByTag("LockPasswordFragment")!!.requireView()
        form.findViewById<EditText>(R.id.password_input).setText(MP)
        form.findViewById<View>(R.id.unlock_button).performClick()
        assertTrue(FileScreens.await { SessionManager.getInstance().isUnlocked && lock.isFinishing })

        screen.restart().start().resume()
        assertTrue(FileScreens.await { texts(screen.get().window.decorView).containsAll(listOf("Person", "Person - 1", "Credit Card - 1")) })
    }

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.takeIf { it.isShown }?.text?.toString())

    companion object {
        const val MP = "correct horse 1"
    }
}
