/*
 * Carries one string, serialized by Gson as "value", as a PasscardDataItem.
 */
package com.evvitia.lib_util.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

@Keep
data class SafenoteData(
    @Expose
    @SerializedName("value")
    var value: String = ""
) : PasscardDataItem() {

    /**
     * Also assigns the inherited path after the primary constructor runs.
     */
    constructor(path: String, value: String) : this(value) {
        this.path = path
    }
}
