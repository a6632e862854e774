/*
 * Serializable options for a new item: its type and an optional URL, null when absent.
 */
package com.evvitia.roboform.jscore.models

import kotlinx.serialization.Serializable

@Serializable
data class RFSPCommandCreateNewOptions(
    val type: RFSPCommandCreateNewItemType,
    val url: String? = null
)
