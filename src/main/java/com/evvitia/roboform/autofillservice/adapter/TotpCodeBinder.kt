/*
 * Shows a freshly computed TOTP code in a list row and restarts the row's countdown animation.
 * Codes meant for an item that the holder no longer shows are dropped.
 */
package com.evvitia.roboform.autofillservice.adapter

import android.view.View
import androidx.core.content.ContextCompat
import unnamed.DrawableResources
import unnamed.LoginFieldItem
import unnamed.TextErrorColorizer
import unnamed.TotpAnimationUtils

internal suspend fun applyTotpCode(
    holder: TotpViewHolder,
    boundItem: LoginFieldItem,
    codeText: String,
    itemView: View,
    periodMs: Long
) {
    // This is an identity check: a recycled holder now bound to a different item keeps its own
    // code and animation.
    if (holder.item !== boundItem) return

    val binding = holder.binding
    val tvValue = binding.totpValue
    val progressView = binding.totpProgress

    tvValue.text = codeText
    progressView.progressDrawable =
        ContextCompat.getDrawable(itemView.context, DrawableResources.spinner_ring)

    // Cancel previous animator if still running
    holder.animator?.cancel()

    val animator = TotpAnimationUtils.createTotpAnimator(
        progressView, periodMs, TextErrorColorizer(binding, itemView, 0)
    )
    // The animator is kept on the holder so that the next code for this row can cancel it before
    // starting its own.
    holder.animator = animator
    animator.start()
}
