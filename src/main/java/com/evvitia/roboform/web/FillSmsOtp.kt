/*
 * Forwards an SMS one-time code to SmsOtpUtils for filling.
 */
package com.evvitia.roboform.web

import com.evvitia.roboform.main.ui.MainActivity
import util.SmsOtpUtils

fun fillSmsOtp(activity: MainActivity, otp: String) {
    SmsOtpUtils.fillOtp(activity, otp)
}
