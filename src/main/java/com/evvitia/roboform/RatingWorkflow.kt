/*
 * Maps the rate-us reaction string stored through RFlib to an enum and writes it back, using a
 * flag in AppPreferences to record whether defaults were ever applied. What getUserReaction
 * returns for a missing or unknown value depends on whether ensureReactionDefaults has already set
 * that flag. Each method wraps its work in a Tracer section that is always closed.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.Tracer
import com.evvitia.roboform.preferences.AppPreferences

object RatingWorkflow {
    private val TAG: String = RatingWorkflow::class.java.simpleName

    /**
     * The stored string is matched against these values: "" maps to None, and a null read maps to
     * NotSetYet, which is also the fallback for any unknown string.
     */
    enum class RateUsUserReactionOptionValue(val value: String?) {
        None(""), Enjoyed("enjoyed"), NotEnjoyed("not-enjoyed"), Rated("rated"), NotSetYet(null)
    }

    fun ensureReactionDefaults() {
        Tracer.beginSection(TAG)
        try {
            val reaction = RFlib.GetRateUsUserReactionAndroid()
            val currentReactionValue = RateUsUserReactionOptionValue.values().find {
                it.value == reaction
            } ?: RateUsUserReactionOptionValue.NotSetYet
            // None is written only when the flag is unset and no known reaction is stored, so an
            // existing reaction is kept.
            if (!AppPreferences.isRateUsReactionInitialized() && currentReactionValue == RateUsUserReactionOptionValue.NotSetYet) {
                setUserReaction(RateUsUserReactionOptionValue.None)
            }
            if (!AppPreferences.isRateUsReactionInitialized()) {
                AppPreferences.setRateUsReactionInitialized(true)
            }
        } finally {
            Tracer.endSection()
        }
    }

    fun getUserReaction(): RateUsUserReactionOptionValue {
        Tracer.beginSection(TAG)
        try {
            val reaction = RFlib.GetRateUsUserReactionAndroid()
            val currentReactionValue = RateUsUserReactionOptionValue.values().find {
                it.value == reaction
            } ?: RateUsUserReactionOptionValue.NotSetYet

            // Example: a stored "enjoyed" returns Enjoyed whatever the flag; an unknown string
            // returns Rated before the flag is set and None after.
            return if (currentReactionValue != RateUsUserReactionOptionValue.NotSetYet)
                currentReactionValue
            else
                if (!AppPreferences.isRateUsReactionInitialized())
                // reaction was never initialized: treat it as already rated
                    RateUsUserReactionOptionValue.Rated
                else
                    RateUsUserReactionOptionValue.None
        } finally {
            Tracer.endSection()
        }
    }

    fun setUserReaction(value: RateUsUserReactionOptionValue) {
        Tracer.beginSection(TAG)
        try {
            if (value !in RateUsUserReactionOptionValue.values())
                return

            // Passing NotSetYet writes nothing, since its value is null.
            RFlib.SetAndSaveRateUsUserReactionAndroid(
                value.value ?: return
            )
        } finally {
            Tracer.endSection()
        }
    }
}
