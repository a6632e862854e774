/*
 * Keeps a row's TOTP code current by computing the code for the bound item's secret and passing it
 * to applyTotpCode on the main thread. It then sleeps for the code's remaining time and repeats.
 * The loop stops when the scope is cancelled or when no code or parameters come back. If
 * TotpManager has no instance, it throws instead.
 */
package com.evvitia.roboform.autofillservice.adapter

import android.view.View
import com.evvitia.lib_util.totp.TotpManager
import com.evvitia.roboform.filefragments.login.vm.TotpViewModelHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.runTotpUpdates(holder: TotpViewHolder, itemView: View) {
    // The item is captured once. If the holder is rebound later, applyTotpCode's identity check
    // discards these codes.
    val boundItem = holder.item ?: return
    val secret = boundItem.fieldData?.value ?: return
    if (secret.isBlank()) return

    if (!isActive) return

    var hold = TotpViewModelHelper.getTotpCodeAndProgressForSecret(secret)
    while (true) {
        val codeAndProgress = hold ?: break
        val code = codeAndProgress.code

        val totpManager = TotpManager.instance ?: throw IllegalStateException("Context for initialization is NULL")
        // The parameters' counter value is used as the period for both the animator and
        // getRemainingMillis.
        val timePeriod = totpManager.getParametersOrDefault(secret, "")?.counter ?: break

        withContext(Dispatchers.Main) {
            applyTotpCode(holder, boundItem, code, itemView, timePeriod)
        }
        val currentManager = TotpManager.instance ?: throw IllegalStateException("Context for initialization is NULL")
        // Wait until the current code expires, or retry shortly if it already has
        delay(currentManager.getRemainingMillis(timePeriod).let { if (it <= 0) 200 else it }.toLong())

        if (!isActive) break

        hold = TotpViewModelHelper.getTotpCodeAndProgressForSecret(secret)
    }
}
