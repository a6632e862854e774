/*
 * Serializable command with an optional path and options of caller-chosen type T.
 */
package com.evvitia.roboform.jscore.models

import kotlinx.serialization.Serializable

@Serializable
data class RFSPCommandInfo<T>(
    val command: RFSPCommand,
    val path: String? = null,
    val options: T? = null
)
