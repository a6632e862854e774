package com.evvitia.roboform.main.ui

import android.os.Looper
import android.view.View
import com.evvitia.roboform.AppTask
import com.evvitia.roboform.MainUnlockTest
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.web.SecondSiteBackTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.SessionManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeFromSiteTest {

    /** From the launcher: Work's Alpha on its site, the bottom bar's Home: the top list; Work, Back: the top; Back leaves and locks. */
    @Test
    fun homeFromASiteShowsTheTop() {
        val task = AppTask()
        MainTabsTest.launch(task)
        val main = SecondSiteBackTest.openSite(task, "Work", "Alpha", "https://a.example")
        val home = main.findViewById<View>(R.id.menu_item_nav_home)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(home.isShown && home.isEnabled)
        home.performClick()
        assertTrue(MainScreen.texts(main.window.decorView).toString(), FileScreens.await { MainScreen.find(main.window.decorView, "Charlie") != null })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        MainScreen.tap(main.window.decorView, "Work")
        assertTrue(FileScreens.await { MainScreen.find(main.window.decorView, "Bravo") != null })
        MainUnlockTest.pressBack(main)
        assertTrue(MainScreen.texts(main.window.decorView).toString(), FileScreens.await { MainScreen.find(main.window.decorView, "Charlie") != null })
        assertFalse(main.isFinishing)
        MainUnlockTest.pressBack(main)
        assertFalse(SessionManager.getInstance().isUnlocked)
    }
}
