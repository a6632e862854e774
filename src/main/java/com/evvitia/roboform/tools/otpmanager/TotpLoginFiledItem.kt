package com.evvitia.roboform.tools.otpmanager

import unnamed.mb2
import unnamed.rh6

/**
 * Every field defaults to an empty string, so no argument is required.
 */
data class TotpLoginFiledItem(
    @rh6("path") @mb2 val path: String = "",
    @rh6("totpSecret") @mb2 val totpSecret: String = "",
    @rh6("subTitle") @mb2 val subTitle: String = ""
)
