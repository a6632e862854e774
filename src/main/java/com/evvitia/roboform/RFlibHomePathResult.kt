/*
 * Returns the BaseSibResult from RFlib.GetHomePath directly, with no logging.
 */
package com.evvitia.roboform

internal fun homePathResult(): BaseSibResult = RFlib.GetHomePath()
