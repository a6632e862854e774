/*
 * Keeps a whole-minute correction between a time source and the device clock and stores it through
 * the TOTP clock. It is recomputed at construction and on every system time-change broadcast.
 */
package com.evvitia.lib_util.totp.tools.time

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import totpclock.TimeSource
import totpclock.TotpClock
import java.util.Calendar
import kotlin.math.roundToInt

class TimeSync(context: Context, private val totpClock: TotpClock) {

 private val timeSource = TimeSource()

 /**
  * Holds the stored value until the first background measurement replaces it.
  */
 private var correctionMinutes: Int = totpClock.readCorrectionMinutes()

 private var updateJob: Job? = null

 private var retryCount: Int = 0

 init {
  updateCorrectionMinutes()
  val filter = IntentFilter()
  filter.addAction("android.intent.action.TIME_SET")
  ContextCompat.registerReceiver(
   context,
   object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
     updateCorrectionMinutes()
    }
   },
   filter,
   ContextCompat.RECEIVER_EXPORTED
  )
 }

 /**
  * Cancels any running measurement first, so only the latest job updates the value.
  */
 @Synchronized
 private fun updateCorrectionMinutes() {
  updateJob?.cancel()
  updateJob = GlobalScope.launch(Dispatchers.IO) {
   try {
    val diff = timeSource.currentTimeMillis() - Calendar.getInstance().time.time
    // A 90,000 ms lead gives 1.5, which rounds to 2.
    correctionMinutes = (diff.toDouble() / 60_000L).roundToInt()
    totpClock.saveCorrectionMinutes(correctionMinutes)
    synchronized(this@TimeSync) { if (isActive) retryCount = 0 }
   } catch (t: Throwable) {
    synchronized(this@TimeSync) {
     // After five failed retries the counter resets and measuring stops until the next time
     // change.
     if (retryCount >= 5) {
      retryCount = 0
      return@launch
     }
    }
    delay(30_000L)
    synchronized(this@TimeSync) {
     // Calling the method again cancels this job and launches a fresh attempt.
     if (!isActive) return@launch
     retryCount++
     updateCorrectionMinutes()
    }
   }
  }
 }
}
