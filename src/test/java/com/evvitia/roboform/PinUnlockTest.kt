package com.evvitia.roboform

import android.app.Activity
import android.content.Intent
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
import com.evvitia.roboform.secure.LoginHolder
import com.evvitia.roboform.securewizard.SecureWizardActivity
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
     * A PIN set in the secure wizard that Settings opens (typed twice) unlocks the locked app on the
     * lock screen's PIN page: a wrong PIN is refused and counts an attempt down, the right one
     * unlocks the session.
     */
    @Test
    fun pinUnlocksLockScreen() {
        val app = RuntimeEnvironment.getApplication()
        UnlockedAccount.open(app)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()

        // Settings, Security, "unlock app method" opens the wizard; its PIN choice, then the PIN typed twice.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        tapRow(settings, R.string.cm_Options_Security_Title)
        tapRow(settings, R.string.pref_unlock_app_method_title)
        val wizard = Robolectric.buildActivity(SecureWizardActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        assertTrue(FileScreens.await { wizard.findViewById<View>(R.id.nextButton) != null })
        wizard.findViewById<View>(R.id.nextButton).performClick()
        assertTrue(FileScreens.await { dialogOf(wizard)?.view != null })
        val pinLength = dialogOf(wizard)!!.viewModel.sharedEvents.pinLength
        typePin({ dialogOf(wizard)?.view }, 1, 2 * pinLength)
        assertTrue(FileScreens.await { SecurePreferences.isPinLock() })

        // The app locks; the main screen hands the user to the lock screen, which shows the PIN page.
        LoginHolder.getInstance().lock()
        main.pause().stop().restart().start().resume()
        val lock = Robolectric.buildActivity(LockActivity::class.java, lockIntentOf(main.get())).setup().get()
        val page = { lock.supportFragmentManager.findFragmentByTag("LockPinFragment")?.view }
        assertTrue(FileScreens.await { page()?.findViewById<View>(R.id.button1)?.hasOnClickListeners() == true })

        val attempts = SecurePreferences.getRemainPinCodeAttempts()
        typePin(page, 2, pinLength)
        assertTrue(FileScreens.await { SecurePreferences.getRemainPinCodeAttempts() == attempts - 1 })
        assertTrue(FileScreens.await { page()!!.findViewById<TextView>(R.id.label).text.contains((attempts - 1).toString()) })
        assertFalse(SessionManager.getInstance().isUnlocked)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the wrong PIN's cells shake and empty

        typePin(page, 1, pinLength)
        assertTrue(FileScreens.await { SessionManager.getInstance().isUnlocked })
    }

    private fun lockIntentOf(main: MainActivity): Intent? {
        var lockIntent = shadowOf(main).nextStartedActivity
        while (lockIntent != null && lockIntent.component?.className != LockActivity::class.java.name) {
            lockIntent = shadowOf(main).nextStartedActivity
        }
        return lockIntent
    }

    private fun dialogOf(activity: FragmentActivity) =
            activity.supportFragmentManager.fragments.filterIsInstance<SetPinCodeDialog>().firstOrNull()
}
