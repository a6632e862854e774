/*
 * Passes straight through to RFlib.GetBreachMonEndpointUrl without tracing.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo

internal fun getBreachMonEndpointUrl(error: SibErrorInfo) = RFlib.GetBreachMonEndpointUrl(error)
