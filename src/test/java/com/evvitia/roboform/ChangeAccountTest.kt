package com.evvitia.roboform

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import com.evvitia.roboform.MainUnlockTest.Companion.storedAccount
import com.evvitia.roboform.MainUnlockTest.Companion.texts
import com.evvitia.roboform.dialog.secure.unlock.ChangeAccountBottomSheetDialogFragment
import com.evvitia.roboform.dialog.settings.ClearAllDialog
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.main.ui.LockActivity
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.setup.fragments.NewLoginFragment
import com.evvitia.roboform.setup.fragments.OnboardingFragment
import com.evvitia.roboform.setup.webauth.NewAuthLegacyBridge
import com.evvitia.roboform.web.Tab
import com.evvitia.roboform.upgrade_account.ui.UpgradeAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowWebView
import unnamed.SessionManager

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // librflib.so loads into one class loader only
class ChangeAccountTest {

    /**
     * Lock screen → the account's e-mail → Change account: the log-out form. Cancel keeps the lock and the
     * account; Log out removes the vault and restarts at onboarding, whose sign-in reaches the new vault.
     */
    @Test
    fun changeAccountLogsOutToOnboarding() {
        storedAccount()
        val task = AppTask()
        // Another app's link opens a web tab; the main menu's Log out only locks, and the launcher shows the lock screen.
        shadowOf(openLink(task)).clickMenuItem(R.id.action_logout)
        FileScreens.await(1000) { false }
        try { task.settle() } catch (none: NoSuchElementException) { } // every screen ended
        val lock = task.launch() as LockActivity
        val vault = FileScreens.openVault(lock)
        fun form(): ClearAllDialog {
            assertTrue(FileScreens.await { lock.supportFragmentManager.findFragmentByTag("LockPasswordFragment")?.view != null })
            val pass = lock.supportFragmentManager.findFragmentByTag("LockPasswordFragment")!!
            pass.requireView().findViewById<View>(R.id.email).performClick()
            task.settle { pass.childFragmentManager.fragments.any { it is ChangeAccountBottomSheetDialogFragment && it.view != null } }
            pass.childFragmentManager.fragments.first { it is ChangeAccountBottomSheetDialogFragment }
                    .requireView().findViewById<View>(R.id.changeAccountButton).performClick()
            task.settle { (lock.supportFragmentManager.findFragmentByTag("ClearAllDialog") as? ClearAllDialog)?.isVisible == true }
            val dialog = lock.supportFragmentManager.findFragmentByTag("ClearAllDialog") as ClearAllDialog?
            assertEquals(lock.getString(R.string.cm_Options_Account_LogOut_Confirmation_Text), dialog?.binding?.messageTextView?.text?.toString())
            return dialog!!
        }
        form().negativeButton.performClick()
        task.settle(1000) // the user's next tap comes later
        assertEquals(null, lock.supportFragmentManager.findFragmentByTag("ClearAllDialog"))
        assertTrue(SessionManager.getInstance().isLocked && "user@example.com" in texts(lock) && java.io.File(vault, "Work/Alpha.rfp").exists())

        form().positiveButton.performClick()
        val start = task.settle { it is StarterActivity && it.supportFragmentManager.findFragmentById(R.id.container) is OnboardingFragment }
        assertTrue(task.opened.toString(), start is StarterActivity && start.supportFragmentManager.findFragmentById(R.id.container) is OnboardingFragment)
        assertEquals(listOf<String>(), vault.walk().filter { it.isFile }.map { it.name }.toList())

        assertEquals(0, webTabs(signInAnew(task, start))) // the earlier account's tab went with its log out
    }

    companion object {
        /** Another app's link, unlocked on the lock screen: the main screen with its one web tab. */
        fun openLink(task: AppTask): android.app.Activity {
            ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/login")).setClass(RuntimeEnvironment.getApplication(), StarterActivity::class.java)
            MainUnlockTest.unlock(task.launch(link) as LockActivity)
            val main = task.settle { it is UpgradeAccountActivity || webTabs(it) == 1 }
            return if (main is UpgradeAccountActivity) MainUnlockTest.pressBack(main).let { task.settle { webTabs(it) == 1 } } else main
        }

        /** Signing in again from onboarding (the sign-in page's result, a new account): its sync screen's unlock reaches the vault. */
        fun signInAnew(task: AppTask, start: android.app.Activity): android.app.Activity {
            (start as StarterActivity).supportFragmentManager.findFragmentById(R.id.container)!!.requireView().findViewById<View>(R.id.firstButton).performClick()
            val signIn = task.settle { (it as? LockActivity)?.supportFragmentManager?.findFragmentByTag("NewLoginFragment")?.let { f -> (f as NewLoginFragment).activeWebView } != null } as LockActivity
            val web = (signIn.supportFragmentManager.findFragmentByTag("NewLoginFragment") as NewLoginFragment).activeWebView!!
            val bridge = shadowOf(web).getJavascriptInterface("rfNewAuthLegacyBridge") as NewAuthLegacyBridge
            bridge.invoke(SignInFlowTest.request("SaveRfLogInResult", "{\"accountId\":\"new@mail.example\",\"email\":\"new@mail.example\",\"loginToken\":\"t2\",\"password\":\"" + MainUnlockTest.MP + "\"}", bridge))
            ShadowChoreographer.setPaused(true) // the sync screen's animators run for ever
            MainUnlockTest.unlock(task.settle { it is LockActivity && it !== signIn && it.supportFragmentManager.findFragmentByTag("LockPasswordFragment") != null } as LockActivity)
            var main = task.settle { it is MainActivity || it is UpgradeAccountActivity }
            if (main is UpgradeAccountActivity) MainUnlockTest.pressBack(main).also { main = task.settle { it is MainActivity } }
            assertTrue(task.activities.toString(), main is MainActivity && SessionManager.getInstance().isUnlocked)
            return main
        }

        fun webTabs(main: android.app.Activity) = (main as? MainActivity)?.tabControl?.tabs?.count { it.tabType == Tab.TabType.WEB_TAB } ?: -1
    }
}

/**
 * Another app's link opens a web tab; the user leaves, and a browser add-on clears the app (its provider's clearRoboForm):
 * the restart shows onboarding, and the next sign-in's main screen holds none of the earlier account's tabs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // librflib.so loads into one class loader only
class AddOnClearTabsTest {
    @Test
    fun addOnsClearClosesTheEarlierTabs() {
        storedAccount()
        val task = AppTask()
        ChangeAccountTest.openLink(task)
        task.leave()
        val app = RuntimeEnvironment.getApplication()
        assertEquals(0, app.contentResolver.update(Uri.parse("content://com.evvitia.roboform.rfaddonsdataprovider/clearRoboForm"), null, null, null))
        val start = task.settle { it is StarterActivity && it.supportFragmentManager.findFragmentById(R.id.container) is OnboardingFragment }
        assertEquals(0, ChangeAccountTest.webTabs(ChangeAccountTest.signInAnew(task, start)))
    }
}
