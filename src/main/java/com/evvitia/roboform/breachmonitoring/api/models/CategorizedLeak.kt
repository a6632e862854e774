/*
 * Groups raw leak strings under one category, as parsed from JSON.
 */
package com.evvitia.roboform.breachmonitoring.api.models

import com.evvitia.roboform.breachmonitoring.api.models.enums.BreachCategory
import com.evvitia.roboform.breachmonitoring.api.models.enums.CategorizedLeakType
import com.google.gson.annotations.SerializedName

data class CategorizedLeak(
    @SerializedName("category")
    val category: BreachCategory,
    @SerializedName("leaks")
    val leaks: List<String>
) {
    /**
     * Maps every leak string, in order, through CategorizedLeakType.fromString, so no entry is
     * filtered out and the result has the same length as leaks.
     */
    fun getCategorizedCriticalLeaks() =
        leaks.map {
            CategorizedLeakType.fromString(it)
        }
}
