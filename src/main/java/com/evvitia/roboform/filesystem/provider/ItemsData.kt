package com.evvitia.roboform.filesystem.provider

import androidx.annotation.Keep
import com.evvitia.lib_util.model.Status
import java.util.ArrayList

/**
 * Holds a list of items and the current loading status.
 */
@Keep
data class ItemsData(
    val items: List<String> = ArrayList(),
    val status: Status = Status.LOADING
)
