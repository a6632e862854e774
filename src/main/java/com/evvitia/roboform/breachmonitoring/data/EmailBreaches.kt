/*
 * Pairs an email address with its list of breaches, which may be null.
 */
package com.evvitia.roboform.breachmonitoring.data

import androidx.annotation.Keep

@Keep
data class EmailBreaches(
        val email: String,
        val breaches: List<RFBreachWithOptions>?)
