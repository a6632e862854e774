/*
 * Passes straight through to RFlib.GetBreachMonEmails without tracing.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo

internal fun getBreachMonEmails(error: SibErrorInfo) = RFlib.GetBreachMonEmails(error)
