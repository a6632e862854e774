package com.evvitia.roboform.rf_access

import android.graphics.Rect
import android.os.Looper
import android.view.accessibility.AccessibilityNodeInfo
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.rffs.PasscardDataCommon
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.AllFilesExternalFragment
import unnamed.SessionManager

// The accessibility fill: a login picked in the fill data list (overlay type 5) is loaded from the
// vault and written into the login form of the app in front.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox the other App tests use (one rflib load)
class RFAccessFillTest {

    private fun field(name: String, value: String, type: Int) = PasscardDataCommon.FieldData().also {
        it.name = name; it.id = name; it.value = value; it.type = type
    }

    /** An edit field of the app's form. */
    private fun editField(id: String, top: Int, password: Boolean) = AccessibilityNodeInfo.obtain().apply {
        className = "android.widget.EditText"
        packageName = "com.example.shop"
        viewIdResourceName = "com.example.shop:id/$id"
        isEditable = true
        isVisibleToUser = true
        isPassword = password
        setBoundsInScreen(Rect(0, top, 600, top + 80))
    }

    /** The text the service last asked the field to hold (its set-text actions). */
    private fun typed(node: AccessibilityNodeInfo): String? = shadowOf(node).performedActionsWithArgs
        .lastOrNull { it.first == AccessibilityNodeInfo.ACTION_SET_TEXT }
        ?.second?.getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE)?.toString()

    @Test
    fun aLoginPickedInTheListFillsTheAppsForm() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { HomeDir.init(app) }
        RFlib.firstStoreMasterPassword("master-pass-1", SibErrorInfo())
        SessionManager.getInstance().setUnlocked(true)
        val error = SibErrorInfo()
        RFlib.createGlobalPasscard("master-pass-1", "/Shop.rfp", FileType.PASSCARD.value(), false, error)
        RFlib.GlobalPasscardAddField(field("login", "alice@example.com", 1))
        RFlib.GlobalPasscardAddField(field("pass", "s3cret!", 2))
        RFlib.GlobalPasscardSetUrls("https://shop.example.com/login", "https://shop.example.com/login", "")
        assertEquals(0, RFlib.globalPasscardStore("/Shop.rfp", "master-pass-1", FileType.PASSCARD.value(), true, false, false, error))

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
        // Nodes handed out by the system are sealed (read-only).
        for (node in listOf(login, password, root)) node.setSealed(true)
        shadowOf(service).setRootInActiveWindow(root)

        val list = service.createOverlayView(5, null) as AllFilesExternalFragment
        list.fileSelectListener!!.invoke(FileItem.newFileItemFromPath("/Shop.rfp"))
        for (i in 0 until 500) {
            if (typed(password) != null) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals("alice@example.com", typed(login))
        assertEquals("s3cret!", typed(password))
    }
}
