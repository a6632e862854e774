/*
 * Serializable open-folder options: mode, type and start-page flag are required, while order and
 * style default to null.
 */
package com.evvitia.roboform.jscore.models

import kotlinx.serialization.Serializable

@Serializable
data class RFSPCommandOpenFolderOptions(
    val mode: RFSPCommandOpenFolderOpenMode,
    val type: RFSPCommandOpenFolderTypes,
    val startPage: Boolean,
    val order: RFSPCommandOpenFolderOrder? = null,
    val style: RFSPCommandOpenFolderStyle? = null
)
