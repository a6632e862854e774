package com.evvitia.roboform

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent

fun handleScreenStateUpdate(context: Context, action: String?) {
    val myKM = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    if (Intent.ACTION_USER_PRESENT == action ||
        Intent.ACTION_SCREEN_ON == action
    ) {
        // Lock screen is off and user interacts with the screen
        if (!myKM.isKeyguardLocked) {
            // Other actions, or a locked keyguard, leave the flag unchanged.
            App.isFirstLaunch = true
        }
    }
}
