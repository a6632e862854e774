/*
 * Holds one passkey list entry: the view holder type that displays it, plus its path, name,
 * creation time and optional stored data.
 */
package com.evvitia.roboform.passkeyservice.vm

import com.evvitia.lib_util.wearcommon.passkeys.PasskeyStoredData
import com.evvitia.roboform.passkeyservice.adapter.PasskeyViewHolderType

/**
 * Only viewHolderType can change after construction; with no arguments the item is a TEXT entry
 * with empty strings, zero time and null data.
 */
data class PasskeyItem(
    var viewHolderType: PasskeyViewHolderType = PasskeyViewHolderType.TEXT,
    val path: String = "",
    val passkeyName: String = "",
    val createdTime: Long = 0L,
    val passkeyData: PasskeyStoredData? = null
)
