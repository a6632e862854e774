/*
 * Holds a list of TotpLoginFiledItem entries with a status; the defaults are an empty list and
 * LOADING.
 */
package com.evvitia.roboform.filesystem.provider

import androidx.annotation.Keep
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.tools.otpmanager.TotpLoginFiledItem

@Keep
data class TotpData(
    val items: List<TotpLoginFiledItem> = arrayListOf(),
    val status: Status = Status.LOADING
)
