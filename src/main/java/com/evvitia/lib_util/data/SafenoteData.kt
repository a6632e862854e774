package com.evvitia.lib_util.data

import androidx.annotation.Keep
import unnamed.AlternateNames
import unnamed.FieldMark

@Keep
data class SafenoteData(
    @FieldMark
    @AlternateNames("value")
    var value: String = ""
) : PasscardDataItem() {

    /**
     * The primary constructor takes only value, so path is assigned afterwards here.
     */
    constructor(path: String, value: String) : this(value) {
        this.path = path
    }
}
