package com.evvitia.roboform

import android.os.Looper
import android.view.KeyEvent
import com.evvitia.roboform.MainUnlockTest.Companion.click
import com.evvitia.roboform.MainUnlockTest.Companion.pressBack
import com.evvitia.roboform.MainUnlockTest.Companion.texts
import com.evvitia.roboform.dialog.settings.RadioButtonDialog
import com.evvitia.roboform.main.ui.LockActivity
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.main.ui.MainScreen
import com.evvitia.roboform.main.ui.StartPageHostFragment
import com.evvitia.roboform.settings.SettingsActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // librflib.so loads into one class loader only
class MainThemeChangeTest {

    /**
     * From the launcher, unlocked: the main menu's Settings, General → Theme → dark → Ok (the app
     * takes the dark scheme and its screens are made again), then Back: the main screen, made again,
     * shows the vault's list, on one start page; so does the close-tab key (Ctrl+W) after it.
     */
    @Test
    fun backFromDarkSettingsShowsTheList() {
        MainUnlockTest.storedAccount()
        val task = AppTask()
        MainUnlockTest.unlock(task.launch() as LockActivity)
        val main = task.settle { it is MainActivity && texts(it).let { t -> it.getString(R.string.no_thanks) in t || "Work" in t } }
        if (main.getString(R.string.no_thanks) in texts(main)) click(main, main.getString(R.string.no_thanks))
        task.settle { it is MainActivity && "Work" in texts(it) }

        shadowOf(task.top).clickMenuItem(R.id.action_settings)
        val settings = task.settle { it is SettingsActivity } as SettingsActivity
        SettingsThemeTest.click(settings.window.decorView, settings.getString(R.string.cm_Options_General_Title))
        SettingsThemeTest.click(settings.window.decorView, settings.getString(R.string.pref_theme_title))
        val dialog = settings.supportFragmentManager.fragments.first { it is RadioButtonDialog } as RadioButtonDialog
        SettingsThemeTest.click(dialog.requireView(), settings.getString(R.string.pref_dark_scheme))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the dialog takes no press within 500 ms of its start
        dialog.positiveButton.performClick()
        pressBack(task.settle { it is SettingsActivity && it !== settings })

        val back = task.settle { it is MainActivity && "Work" in texts(it) }
        assertTrue(texts(back).toString(), back is MainActivity && texts(back).containsAll(listOf("Work", "Home")))
        // One start page for the one tab
        fun hosts(a: android.app.Activity) = MainScreen.fragments((a as MainActivity).supportFragmentManager).count { it is StartPageHostFragment }
        assertEquals(1, hosts(back))
        // The close-tab key (Ctrl+W) on the one tab: a new tab, on one start page
        back.dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_W, 0, KeyEvent.META_CTRL_ON))
        assertEquals(1, hosts(task.settle { it is MainActivity && "Work" in texts(it) }))
    }
}
