package com.evvitia.roboform.dialog.secure.unlock

import android.widget.TextView
import databinding.FragmentOtpBinding
import ui.ViewUtils

/**
 * Updates the OTP resend countdown and enables resending once it reaches zero.
 */
class RemainingSecondsAction(
    private val binding: FragmentOtpBinding,
    private val resendView: TextView
) : Function1<Int, Unit> {
    override fun invoke(secondsLeft: Int) {
        binding.txtViewRemainingSecs.text = secondsLeft.toString()
        // Zero or below enables resend and hides the counter. For example, 5 shows "5" with resend
        // disabled.
        resendView.isEnabled = secondsLeft <= 0
        ViewUtils.setVisible(
            binding.txtViewRemainingSecs,
            secondsLeft > 0
        )
    }
}
