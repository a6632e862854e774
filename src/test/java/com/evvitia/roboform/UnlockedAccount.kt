package com.evvitia.roboform

import com.evvitia.roboform.preferences.DataStoreHelper
import android.app.Application
import android.view.View
import android.widget.EditText
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.main.ui.LockActivity
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.secure.SecureController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import unnamed.SessionManager

/** A stored account, past the security wizard, unlocked on the lock screen after the app's start (which logs the vault off). */
object UnlockedAccount {
    @JvmStatic
    fun open(app: Application) {
        FileScreens.openVault(app)
        RFlib.firstStoreMasterPassword("correct horse 1", SibErrorInfo())
        RFlib.StoreUserCredentials("user@example.com", "correct horse 1", "correct horse 1", SibErrorInfo()) // the account the sign-in stored
        Preferences.setNotConnected(app, false)
        runBlocking { DataStoreHelper.setNeedCheckCredentials(app, false) } // the sign-in checked them
        SecurePreferences.prefs.edit().putBoolean("pref_need_security_wizard", false).apply()
        StartAppRunner.createProviders(app)
        val lock = Robolectric.buildActivity(LockActivity::class.java).setup().get()
        assertTrue(FileScreens.await { App.nativeStartDone?.isCompleted != false &&
                lock.supportFragmentManager.findFragmentByTag("LockPasswordFragment")?.view != null })
        val form = lock.supportFragmentManager.findFragmentByTag("LockPasswordFragment")!!.requireView()
        form.findViewById<EditText>(R.id.password_input).setText("correct horse 1")
        form.findViewById<View>(R.id.unlock_button).performClick()
        assertTrue(FileScreens.await { SessionManager.getInstance().isUnlocked && runBlocking { SecureController().isProtected(app) } })
    }

    /**
     * Ends a test with the settings store free. DataStore runs a write's change in the writer's context (the main
     * thread, for the screens' writes), and Robolectric drops the main thread's queue when a test ends: a write
     * caught between the two keeps the store locked, and the class's next test hangs on its first write. A write
     * from another thread, queued behind the screens' ones, is awaited while the main looper turns.
     */
    @JvmStatic
    fun settleStores(app: Application) {
        val write = GlobalScope.async(Dispatchers.IO) { DataStoreHelper.editPreferencesWriteThrough(app) {} }
        assertTrue(FileScreens.await { write.isCompleted })
    }
}
