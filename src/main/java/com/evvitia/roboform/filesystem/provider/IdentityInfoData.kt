package com.evvitia.roboform.filesystem.provider

import androidx.annotation.Keep
import com.evvitia.lib_util.data.PasscardDataItem
import com.evvitia.lib_util.model.Status
import java.util.ArrayList

/**
 * Holds the identity list and the current loading status.
 */
@Keep
data class IdentityInfoData(
    val items: List<PasscardDataItem> = ArrayList(),
    val status: Status = Status.LOADING
)
