package com.evvitia.roboform.util

import androidx.annotation.Keep
import unnamed.mb2
import unnamed.rh6

@Keep
data class ChromeVersion(
    @rh6("channel") @mb2 var channel: String? = null,
    @rh6("chromium_main_branch_position") @mb2 var chromiumMainBranchPosition: Long? = null,
    @rh6("hashes") @mb2 var hashes: Hashes? = Hashes(),
    @rh6("milestone") @mb2 var milestone: Long? = null,
    @rh6("platform") @mb2 var platform: String? = null,
    @rh6("previous_version") @mb2 var previousVersion: String? = null,
    @rh6("time") @mb2 var time: Long? = null,
    @rh6("version") @mb2 var version: String? = null
)
