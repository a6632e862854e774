package com.evvitia.roboform

import android.app.Activity
import com.evvitia.roboform.MainUnlockTest.Companion.click
import com.evvitia.roboform.MainUnlockTest.Companion.texts
import android.view.ViewGroup
import com.evvitia.roboform.settings.SettingsActivity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.evvitia.roboform.dialog.secure.setup.SetPinCodeDialog
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.main.ui.LockActivity
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.securewizard.SecureWizardActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.SessionManager

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // librflib.so loads into one class loader only
class PinUnlockTest {

    private fun typePin(root: () -> View?, digit: Int, times: Int) {
        repeat(times) {
            root()!!.findViewById<View>(R.id.button0 + digit).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the cells' animations
        }
    }

    private fun withText(view: View, text: String): View? {
        if (view is TextView && view.isShown && text.contentEquals(view.text)) return view
        return (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { withText(g.getChildAt(it), text) } }
    }

    /** Taps the row whose text is the given string's (laid out first: the settings list places its rows on layout). */
    private fun tapRow(activity: Activity, title: Int) {
        val root = activity.window.decorView
        val dm = activity.resources.displayMetrics
        root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, dm.widthPixels, dm.heightPixels)
        var row = withText(root, activity.getString(title))!!
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * From the launcher on a stored account: the lock screen's master password, then a PIN set in the
     * secure wizard that Settings opens (typed twice). Home locks the app (lock on exit Immediately);
     * the launcher's icon again shows the lock screen's PIN page: a wrong PIN is refused and counts an
     * attempt down, a turn after three digits counts none, the right one unlocks to the screen left (Settings).
     * Home again and the launcher's start over the live task: the PIN page, and the right PIN leaves the session unlocked.
     */
    @Test
    fun pinUnlocksLockScreen() {
        MainUnlockTest.storedAccount()
        val task = AppTask()
        MainUnlockTest.unlock(task.launch() as LockActivity)
        val shown = task.settle { texts(it).let { t -> it.getString(R.string.no_thanks) in t || "Work" in t } }
        if (shown.getString(R.string.no_thanks) in texts(shown)) click(shown, shown.getString(R.string.no_thanks)) // the one-file account's offer to convert, declined
        val main = task.settle { it is MainActivity && "Work" in texts(it) } as MainActivity

        // Settings, Security, "unlock app method" opens the wizard; its PIN choice, then the PIN typed twice.
        shadowOf(main).clickMenuItem(R.id.action_settings)
        val settings = task.settle { it is SettingsActivity } as SettingsActivity
        tapRow(settings, R.string.cm_Options_Security_Title)
        tapRow(settings, R.string.pref_unlock_app_method_title)
        val wizard = task.settle { it is SecureWizardActivity && it.findViewById<View>(R.id.nextButton) != null } as SecureWizardActivity
        wizard.findViewById<View>(R.id.nextButton).performClick()
        assertTrue(FileScreens.await { dialogOf(wizard)?.view != null })
        val pinLength = dialogOf(wizard)!!.viewModel.sharedEvents.pinLength
        typePin({ dialogOf(wizard)?.view }, 1, 2 * pinLength)
        assertTrue(FileScreens.await { SecurePreferences.isPinLock() })
        task.settle()

        // Home locks the app; the launcher's icon (its task alive) shows the lock screen's PIN page.
        task.leave()
        var lock = task.comeBack() as LockActivity
        val page = { lock.supportFragmentManager.findFragmentByTag("LockPinFragment")?.view }
        assertTrue(FileScreens.await { page()?.findViewById<View>(R.id.button1)?.hasOnClickListeners() == true })
        assertFalse(SessionManager.getInstance().isUnlocked)

        val attempts = SecurePreferences.getRemainPinCodeAttempts()
        typePin(page, 2, pinLength)
        assertTrue(FileScreens.await { SecurePreferences.getRemainPinCodeAttempts() == attempts - 1 })
        assertTrue(FileScreens.await { page()!!.findViewById<TextView>(R.id.label).text.contains((attempts - 1).toString()) })
        assertFalse(SessionManager.getInstance().isUnlocked)
        // The wrong PIN's check ends (its spinner goes; the page takes no PIN while it runs), the cells shake and empty.
        assertTrue(FileScreens.await { page()!!.findViewById<View>(R.id.progressBar).visibility == View.GONE })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Three digits, then a turn (the PIN page made anew): the last PIN is not taken again.
        typePin(page, 1, pinLength - 1)
        lock = task.turn() as LockActivity
        assertTrue(FileScreens.await { page()?.findViewById<View>(R.id.button1)?.hasOnClickListeners() == true })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(attempts - 1, SecurePreferences.getRemainPinCodeAttempts())

        typePin(page, 1, pinLength)
        assertTrue(task.settle { it is SettingsActivity } is SettingsActivity) // the screen left
        assertTrue(SessionManager.getInstance().isUnlocked)

        // Home again; the launcher's start over the live task shows the PIN page, and after the right PIN the session
        // stays unlocked (the settle runs past the lock on exit's wait).
        task.leave()
        val again = task.launch() as LockActivity
        val againPage = { again.supportFragmentManager.findFragmentByTag("LockPinFragment")?.view }
        assertTrue(FileScreens.await { againPage()?.findViewById<View>(R.id.button1)?.hasOnClickListeners() == true })
        typePin(againPage, 1, pinLength)
        task.settle { it !is LockActivity }
        assertTrue(task.settle() !is LockActivity)
        assertTrue(SessionManager.getInstance().isUnlocked)

        // Home again; wrong PINs up to the last attempt: the master-password page, no PIN taken past it; the password unlocks.
        task.leave()
        val last = task.comeBack() as LockActivity
        val lastPage = { last.supportFragmentManager.findFragmentByTag("LockPinFragment")?.view }
        assertTrue(FileScreens.await { lastPage()?.findViewById<View>(R.id.button1)?.hasOnClickListeners() == true })
        repeat(SecurePreferences.getRemainPinCodeAttempts().toInt()) {
            typePin(lastPage, 2, pinLength)
            assertTrue(FileScreens.await { lastPage()?.findViewById<View>(R.id.progressBar)?.visibility != View.VISIBLE })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        assertTrue(FileScreens.await { lastPage() == null })
        MainUnlockTest.unlock(last)
        assertTrue(task.settle { it !is LockActivity } !is LockActivity)
        assertTrue(SessionManager.getInstance().isUnlocked)
    }

    private fun dialogOf(activity: FragmentActivity) =
            activity.supportFragmentManager.fragments.filterIsInstance<SetPinCodeDialog>().firstOrNull()
}
