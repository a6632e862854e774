package com.evvitia.roboform.main.ui

import com.evvitia.roboform.AppTask
import com.evvitia.roboform.MainUnlockTest
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.main.ui.MainTabsTest.Companion.pickTab
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TabPickedAgainTest {

    /** From the launcher: a second tab on Finance; tab 1 picked, then tab 2 again: Back shows tab 2's top list and the app stays. */
    @Test
    fun aTabPickedAgainGoesBack() {
        val task = AppTask()
        val main = MainTabsTest.launch(task)
        pickTab(main, null)
        assertTrue(FileScreens.await { MainScreen.find(main.window.decorView, "Finance") != null })
        MainScreen.tap(main.window.decorView, "Finance")
        assertTrue(FileScreens.await { MainScreen.find(main.window.decorView, "Visa") != null })
        val second = main.tabControl.currentTab.tabId
        pickTab(main, 1L)
        assertTrue(FileScreens.await { MainScreen.find(main.window.decorView, "Charlie") != null })
        pickTab(main, second)
        assertTrue(FileScreens.await { MainScreen.find(main.window.decorView, "Visa") != null })
        MainUnlockTest.pressBack(main)
        assertTrue(MainScreen.texts(main.window.decorView).toString(), FileScreens.await { MainScreen.find(main.window.decorView, "Charlie") != null })
        assertTrue(!main.isFinishing)
    }
}
