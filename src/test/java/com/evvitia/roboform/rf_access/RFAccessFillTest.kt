package com.evvitia.roboform.rf_access

import android.content.Context
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.R
import com.evvitia.roboform.MainUnlockTest
import com.evvitia.roboform.filefragments.FileScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import unnamed.SessionManager

// The accessibility fill as the user meets it, in a fresh process after the sign-in (vault logged off): a focused
// password field of another app shows the fill button, its list shows the app's logins; the one picked asks for the master
// password first (a wrong one empties the field and shows the error), and once unlocked, the login picked is written
// into the app's login form.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox the other App tests use (one rflib load)
class RFAccessFillTest {

    /** An edit field of the app's form. */
    private fun editField(id: String, top: Int, password: Boolean) = AccessibilityNodeInfo.obtain().apply {
        className = "android.widget.EditText"
        packageName = "com.example.shop"
        viewIdResourceName = "com.example.shop:id/$id"
        isEditable = true
        isVisibleToUser = true
        isFocusable = true
        isPassword = password
        setBoundsInScreen(Rect(0, top, 600, top + 80))
    }

    /** The text the service last asked the field to hold (its set-text actions). */
    private fun typed(node: AccessibilityNodeInfo): String? = shadowOf(node).performedActionsWithArgs
        .lastOrNull { it.first == AccessibilityNodeInfo.ACTION_SET_TEXT }
        ?.second?.getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE)?.toString()

    /** The overlay windows the service has on screen. */
    private fun windows(service: RFAccessService): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(Context.WINDOW_SERVICE) as WindowManager).views

    private fun find(view: View, test: (View) -> Boolean): View? = when {
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    @Test
    fun aLoginPickedWhileLockedFillsOnlyAfterTheUnlock() {
        MainUnlockTest.storedAccount("name,url,username,password\n"
                + "Shop main,android://com.example.shop,alice@example.com,s3cret!\n"
                + "Shop spare,android://com.example.shop,bob@example.com,spare22\n")
        // A fresh process after the sign-in: the app not yet unlocked, the vault logged off.
        assertFalse(SessionManager.getInstance().isUnlocked)

        val service = Robolectric.buildService(RFAccessService::class.java).create().get()
        // What the system calls once the user enabled the service (protected: called as Android does, from outside).
        RFAccessService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service)
        val login = editField("user_name", 100, false)
        val password = editField("password", 200, true)
        val root = AccessibilityNodeInfo.obtain().apply {
            className = "android.widget.FrameLayout"
            packageName = "com.example.shop"
            shadowOf(this).addChild(login)
            shadowOf(this).addChild(password)
        }
        password.isFocused = true
        // Nodes handed out by the system are sealed (read-only).
        for (node in listOf(login, password, root)) node.setSealed(true)
        shadowOf(service).setRootInActiveWindow(root)

        // The password field gets the focus, the fill button opens its list, and the login is picked there. (The
        // service handles events off the main thread, and a late one may hide its overlays: focus and click again.)
        fun pick(name: String) {
            var item: View? = null
            assertTrue("list", FileScreens.await {
                val shown = windows(service)
                if (shown.isEmpty()) service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_FOCUSED).apply {
                    packageName = "com.example.shop"
                    className = "android.widget.EditText"
                    shadowOf(this).setSourceNode(password)
                })
                item = shown.firstNotNullOfOrNull { w -> find(w) { it is TextView && it.text.toString() == name } }
                if (item == null && shown.size == 1) shown.first().performClick()
                item != null
            })
            var row = item!!
            while (row.parent !is RecyclerView) row = row.parent as View
            row.performClick()
        }
        pick("Shop main")

        // Locked: the item asks for the master password, and nothing is typed.
        var prompt: View? = null
        assertTrue("password prompt", FileScreens.await {
            prompt = windows(service).firstNotNullOfOrNull { w -> find(w) { it.id == R.id.password_edit_text } }
            prompt != null
        })
        assertNull(typed(password))
        // A wrong password: the field is emptied for another try and the error shows.
        (prompt as EditText).setText("wrong horse")
        windows(service).firstNotNullOf { w -> find(w) { it.id == R.id.unlock_button } }.performClick()
        assertTrue("wrong password", FileScreens.await { windows(service).any { w -> find(w) { it.id == R.id.error_text && it.isShown } != null } })
        assertEquals("", (prompt as EditText).text.toString())
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.master_password), (prompt as EditText).hint.toString())
        assertFalse(SessionManager.getInstance().isUnlocked)
        (prompt as EditText).setText("correct horse 1")
        windows(service).firstNotNullOf { w -> find(w) { it.id == R.id.unlock_button } }.performClick()
        assertTrue("unlocked", FileScreens.await { SessionManager.getInstance().isUnlocked })
        assertNull(typed(password))
        // At a user's pace: the lock timer's once-a-second check passes, and the session stays open.
        assertFalse("logged off", FileScreens.await(1_500) { !SessionManager.getInstance().isUnlocked })

        pick("Shop main")
        assertTrue("filled", FileScreens.await { typed(password) != null })
        assertEquals("alice@example.com", typed(login))
        assertEquals("s3cret!", typed(password))
    }
}
