package com.evvitia.roboform.util

import androidx.annotation.Keep
import unnamed.mb2
import unnamed.rh6

/**
 * Every field is nullable and defaults to null, so a missing key leaves that field null.
 */
@Keep
data class Hashes(
    @rh6("angle") @mb2 var angle: String? = null,
    @rh6("chromium") @mb2 var chromium: String? = null,
    @rh6("dawn") @mb2 var dawn: String? = null,
    @rh6("devtools") @mb2 var devtools: String? = null,
    @rh6("pdfium") @mb2 var pdfium: String? = null,
    @rh6("skia") @mb2 var skia: String? = null,
    @rh6("v8") @mb2 var v8: String? = null,
    @rh6("webrtc") @mb2 var webrtc: String? = null
)
