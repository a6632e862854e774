package com.evvitia.roboform.util

import com.evvitia.roboform.preferences.Preferences

/**
 * Inline autofill suggestions are withheld while the account's licence is restricted, as the
 * autofill service withholds its other fills.
 */
fun isInlineRestricted(): Boolean = Preferences.isLicenseRestricted
