package com.evvitia.roboform.autofillservice

import android.os.CancellationSignal
import android.os.Looper
import android.os.ICancellationSignal
import android.service.autofill.FillCallback
import android.service.autofill.FillRequest
import android.service.autofill.FillResponse
import android.service.autofill.IFillCallback
import com.evvitia.roboform.AppTask
import com.evvitia.roboform.MainUnlockTest
import com.evvitia.roboform.R
import com.evvitia.roboform.dialog.DeleteFileDialog
import com.evvitia.roboform.listableitems.contextmenu.RowMenu.shown
import com.evvitia.roboform.main.ui.LockActivity
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.main.ui.MainScreen
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.UnlockedAccount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

// The autofill service as Android runs it: created by its controller, then asked to fill the shop app's login form.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AutofillFillRequestTest {

    /** Calls onFillRequest as the system does and returns the response it answers. */
    private fun fill(): FillResponse? {
        val service = Robolectric.buildService(RoboFormAutofillService::class.java).create().get()
        var answer: Any? = null
        val callback = FillCallback(object : IFillCallback.Stub() {
            override fun onCancellable(signal: ICancellationSignal?) {}
            override fun onSuccess(response: FillResponse?) { answer = response ?: "none" }
            override fun onFailure(requestId: Int, message: CharSequence?) { answer = "failed: $message" }
        }, 1)
        service.onFillRequest(FillRequest(1, arrayListOf(shopLoginForm()), arrayListOf(), null, 0, null, null), CancellationSignal(), callback)
        assertTrue(FileScreens.await { answer != null })
        return answer as? FillResponse ?: throw AssertionError(answer.toString())
    }

    @Test
    fun theShopAppsLoginFormGetsItsTwoLogins() {
        val app = RuntimeEnvironment.getApplication()
        openShopVault(app)
        // The vault home opened again as a start does.
        FileScreens.openVault(app)

        // Locked: one dataset, which unlocks first.
        val locked = fill()!!.datasets
        assertEquals(1, locked.size)
        assertNotNull(locked[0].authentication)
        // Its presentation, as the autofill UI inflates it (the log-in row).
        assertNotNull(locked[0].getFieldPresentation(0)!!.apply(app, null).findViewById(R.id.title))

        UnlockedAccount.open(app)
        // The logins' datasets carry their values (the others, e.g. search, fill the form after a pick).
        val filled = fill()!!.datasets.map { d -> d.fieldValues.mapNotNull { it?.textValue?.toString() }.filter { it.isNotEmpty() } }
            .filter { it.isNotEmpty() }
        assertEquals(setOf(setOf("alice@example.com", "alice-pw1"), setOf("bob@example.com", "bob-pw2")), filled.map { it.toSet() }.toSet())
    }
}

// A login deleted from the list after the shop app's form was filled (a class of its own: one stored account a class).
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AutofillAfterDeleteTest {

    /** The names the fill response's datasets show, as the autofill UI inflates them. */
    private fun shownNames(app: android.app.Application): List<String> = requestShopFill().datasets.mapNotNull {
        it.getFieldPresentation(0)?.apply(app, null)?.findViewById<android.widget.TextView>(R.id.title)?.text?.toString()
    }

    /** Shop spare deleted from its row menu: the next fill for the shop app offers Shop main only. */
    @Test
    fun aDeletedLoginIsNoLongerOffered() {
        val app = RuntimeEnvironment.getApplication()
        MainUnlockTest.storedAccount("name,url,username,password,note,folder\n" +
                "Shop main,android://com.example.shop,alice@example.com,alice-pw1,,\nShop spare,android://com.example.shop,bob@example.com,bob-pw2,,\n")
        val task = AppTask()
        MainUnlockTest.unlock(task.launch() as LockActivity)
        var shown = task.settle { it is MainActivity && MainUnlockTest.texts(it).let { t -> it.getString(R.string.no_thanks) in t || "Shop spare" in t } }
        if (shown.getString(R.string.no_thanks) in MainUnlockTest.texts(shown)) { // the one-file account's offer to convert, declined
            MainUnlockTest.click(shown, shown.getString(R.string.no_thanks))
            shown = task.settle { it is MainActivity && "Shop spare" in MainUnlockTest.texts(it) }
        }
        val main = shown as MainActivity
        assertTrue(shownNames(app).toString(), shownNames(app).containsAll(listOf("Shop main", "Shop spare")))

        MainScreen.menuEntry(main, "Shop spare", R.id.menu_file_delete)
        var delete: DeleteFileDialog? = null
        assertTrue(FileScreens.await { delete = main.shown<DeleteFileDialog>(); delete != null })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the dialog drops a tap within 500 ms
        delete!!.positiveButton.performClick()
        assertTrue(FileScreens.await { MainScreen.find(main.window.decorView, "Shop spare") == null })

        val names = shownNames(app)
        assertTrue(names.toString(), "Shop main" in names && "Shop spare" !in names)
    }
}
