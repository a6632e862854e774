package com.evvitia.roboform.secure

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evvitia.roboform.AppTask
import com.evvitia.roboform.MainUnlockTest
import com.evvitia.roboform.StarterActivity
import com.evvitia.roboform.listableitems.contextmenu.PinnedItemsTest
import com.evvitia.roboform.main.ui.MainScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // librflib.so loads into one class loader only
class LogoutLockStateTest {

    /**
     * From the launcher, unlocked: a browser add-on clears the app (its provider's clearRoboForm, HomeDir's log out), which
     * removes the data and starts the app over. The lock state the app publishes is no longer unlocked, and each of the
     * two log outs (the removal's, then the restart's, the flag already clear) sends ACTION_ON_LOGOFF once.
     */
    @Test
    fun addOnsClearPublishesTheLogOut() {
        MainUnlockTest.storedAccount(MainScreen.CSV)
        val task = AppTask()
        PinnedItemsTest.unlockToMain(task)
        val app = RuntimeEnvironment.getApplication()
        var logoffs = 0
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { logoffs++ }
        }, IntentFilter("ProtectedFragmentsActivity.ACTION_ON_LOGOFF"))
        assertEquals(0, app.contentResolver.update(Uri.parse("content://com.evvitia.roboform.rfaddonsdataprovider/clearRoboForm"), null, null, null))
        task.settle { it is StarterActivity && logoffs == 2 }
        task.settle(1_000)
        assertEquals(false to 2, LoginHolder.getInstance().lockState.value?.data to logoffs)
    }
}
