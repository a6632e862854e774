package com.evvitia.roboform.main.ui

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evvitia.roboform.secure.LoginHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.closeRoboformAndBlockNow() {
    // Locks the vault before the finish broadcast goes out; the broadcast itself is sent on Main.
    LoginHolder.getInstance().lock()
    withContext(Dispatchers.Main) {
        LocalBroadcastManager.getInstance(this@closeRoboformAndBlockNow)
            .sendBroadcast(Intent("com.evvitia.roboform.action_finish"))
    }
}
