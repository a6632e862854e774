package com.evvitia.roboform.main.ui

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.SessionManager

internal suspend fun MainActivity.closeRoboformAndBlockNow() {
    // Marks the session locked before the finish broadcast goes out; the broadcast itself is sent
    // on Main.
    SessionManager.getInstance().setLocked(true)
    withContext(Dispatchers.Main) {
        LocalBroadcastManager.getInstance(this@closeRoboformAndBlockNow)
            .sendBroadcast(Intent("com.evvitia.roboform.action_finish"))
    }
}
