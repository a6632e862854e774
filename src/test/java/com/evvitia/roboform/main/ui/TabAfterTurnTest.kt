package com.evvitia.roboform.main.ui

import android.view.View
import com.evvitia.roboform.AppTask
import com.evvitia.roboform.MainUnlockTest
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.filefragments.login.LoginFileActivity
import com.evvitia.roboform.main.ui.MainTabsTest.Companion.pickTab
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TabAfterTurnTest {

    /**
     * From the launcher: two tabs on the list; tab 2's Visa in its viewer, Open (tab 2 loads the site); a turn; tab 1
     * picked in the tab selector; Work opened there, Alpha's viewer and back (the restored state is handed on again);
     * Back shows tab 1's list again and the app stays.
     */
    @Test
    fun backAfterTheTurnGoesBackInTheTabPicked() {
        val task = AppTask()
        pickTab(MainTabsTest.launch(task), null)
        assertTrue(FileScreens.await { MainScreen.find(task.top.window.decorView, "Finance") != null })
        MainScreen.tap(task.top.window.decorView, "Finance")
        assertTrue(FileScreens.await { MainScreen.find(task.top.window.decorView, "Visa") != null })
        MainScreen.tap(task.top.window.decorView, "Visa")
        val viewer = task.settle { it is LoginFileActivity && MainScreen.find(it.window.decorView, "Visa") != null }
        viewer.findViewById<View>(R.id.openUrlButton).performClick()
        task.settle { it is MainActivity && it.findCurrentWebPageFragment()?.getWebView()?.url?.startsWith("https://visa.example") == true }
        val main = task.turn() as MainActivity
        task.settle()
        pickTab(main, 1L)
        assertTrue(FileScreens.await { MainScreen.find(main.window.decorView, "Finance") != null })
        assertTrue(FileScreens.await { MainScreen.find(main.window.decorView, "Work") != null })
        MainScreen.tap(main.window.decorView, "Work")
        assertTrue(FileScreens.await { MainScreen.find(main.window.decorView, "Alpha") != null })
        MainScreen.tap(main.window.decorView, "Alpha")
        MainUnlockTest.pressBack(task.settle { it is LoginFileActivity && MainScreen.find(it.window.decorView, "Alpha") != null })
        task.settle { it === main }
        MainUnlockTest.pressBack(main)
        assertTrue(MainScreen.texts(main.window.decorView).toString(), FileScreens.await { MainScreen.find(main.window.decorView, "Charlie") != null })
        assertTrue(!main.isFinishing)
    }
}
