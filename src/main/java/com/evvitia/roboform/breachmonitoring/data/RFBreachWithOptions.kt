/*
 * Pairs one GetBreachResponse with its BreachOptions, so callers can filter breaches by the
 * options' isResolved flag.
 */
package com.evvitia.roboform.breachmonitoring.data

import androidx.annotation.Keep
import com.evvitia.roboform.breachmonitoring.api.models.BreachOptions
import com.evvitia.roboform.breachmonitoring.api.models.GetBreachResponse

@Keep
data class RFBreachWithOptions(
        val breach: GetBreachResponse,
        val options: BreachOptions)
