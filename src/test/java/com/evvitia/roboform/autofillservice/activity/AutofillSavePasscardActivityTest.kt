package com.evvitia.roboform.autofillservice.activity

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.dialog.savefile.SavePasscardDialog
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon
import java.io.File
import kotlinx.coroutines.runBlocking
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
import unnamed.ReplaceFileDialog
import com.evvitia.roboform.UnlockedAccount
import org.junit.After

// Saving a login that autofill captured: once the vault is unlocked the activity shows the save
// dialog named after the site, and saving writes the login into the last save folder.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox the other App tests use (one rflib load)
class AutofillSavePasscardActivityTest {

    @After
    fun settle() = UnlockedAccount.settleStores(RuntimeEnvironment.getApplication())

    private fun field(name: String, value: String, type: Int) = PasscardDataCommon.FieldData().also {
        it.name = name; it.id = name; it.value = value; it.type = type
    }

    private fun saveDialog(matchUrl: String, vararg taken: String): Pair<AutofillSavePasscardActivity, SavePasscardDialog> {
        val app = RuntimeEnvironment.getApplication()
        UnlockedAccount.open(app)
        Preferences.lastSaveFolder = "/Mail"
        for (name in taken) File(HomeDir.getCurrentHomePath(), "vault/Mail/$name.rfp").apply { parentFile!!.mkdirs() }.writeText("url=$matchUrl\n")
        val captured = PasscardData().apply {
            this.matchUrl = matchUrl
            gotoUrl = matchUrl
            fields.add(field("login", "bob@example.com", 1))
            fields.add(field("pass", "s3cret!", 2))
        }
        val intent = Intent(app, AutofillSavePasscardActivity::class.java).putExtra("passcard_data_extra", captured)
        val activity = Robolectric.buildActivity(AutofillSavePasscardActivity::class.java, intent).setup().get()
        activity.onUnlocked()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.supportFragmentManager.findFragmentByTag("SavePasscardDialog") as SavePasscardDialog
    }

    @Test
    fun aCapturedLoginIsSavedUnderTheSiteNameInTheLastFolder() {
        val (activity, dialog) = saveDialog("https://mail.example.com/login")
        assertEquals("example", dialog.nameField.text.toString())
        dialog.onPositive()
        for (i in 0 until 3000) {
            if (activity.isFinishing) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val saved = File(HomeDir.getCurrentHomePath(), "vault/Mail/example.rfp")
        assertTrue(saved.path, saved.isFile)
        val text = saved.readText()
        assertTrue(text, text.contains("url=https://mail.example.com/login"))
        assertTrue(text, text.contains("bob@example.com") && text.contains("s3cret!"))
        assertTrue(activity.isFinishing)
    }

    /** A name already taken in the folder gets the first free " - N" suffix. */
    @Test
    fun aTakenNameGetsTheFirstFreeSuffix() {
        val (_, dialog) = saveDialog("https://mail.example.com/login", "example", "example - 1")
        assertEquals("example - 2", dialog.nameField.text.toString())
    }

    /** A typed name with dots is kept when the save location is refreshed. */
    @Test
    fun aTypedNameWithDotsIsKeptWhenTheLocationIsRefreshed() {
        val (_, dialog) = saveDialog("https://mail.example.com/login")
        dialog.nameField.setText("my.bank.com")
        dialog.refreshLocation()
        assertEquals("my.bank.com", dialog.nameField.text.toString())
    }

    /** Saving back onto a taken name asks first, naming the login it would replace; Overwrite replaces it. */
    @Test
    fun savingOntoATakenNameWarnsOfALogin() {
        val (activity, dialog) = saveDialog("https://mail.example.com/login", "example")
        dialog.nameField.setText("example")
        dialog.positiveButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val replace = activity.supportFragmentManager.fragments.filterIsInstance<ReplaceFileDialog>().single()
        assertEquals(activity.getString(R.string.cm_SaveDlg_NewAlreadyExists2_Msg, activity.getString(R.string.cm_RoboformType_Login), "example.rfp"),
            replace.linearLayout.findViewById<TextView>(R.id.file_name).text.toString())
        replace.positiveButton.performClick()
        for (i in 0 until 3000) {
            if (activity.isFinishing) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val text = File(HomeDir.getCurrentHomePath(), "vault/Mail/example.rfp").readText()
        assertTrue(text, text.contains("bob@example.com") && text.contains("s3cret!"))
        assertTrue(activity.isFinishing)
    }
}
