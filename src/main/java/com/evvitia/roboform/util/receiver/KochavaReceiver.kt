/*
 * Hands every broadcast it receives, with the same context and intent, to a newly created Kochava
 * ReferralReceiver.
 */
package com.evvitia.roboform.util.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.kochava.base.ReferralReceiver

class KochavaReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        ReferralReceiver().onReceive(context, intent)
    }
}
