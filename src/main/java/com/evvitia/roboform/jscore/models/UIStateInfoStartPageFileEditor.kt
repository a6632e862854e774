/*
 * Holds editor UI state read from JSON: a mode that defaults to View, a path that defaults to an
 * empty string, and two optional names that may stay null.
 */
package com.evvitia.roboform.jscore.models

import com.google.gson.annotations.SerializedName

data class UIStateInfoStartPageFileEditor(
    @field:SerializedName("mode")
    val mode: StartPageFileEditorMode = StartPageFileEditorMode.View,
    @field:SerializedName("path")
    val path: String = "",
    @field:SerializedName("groupName")
    val groupName: String? = null,
    @field:SerializedName("instanceName")
    val instanceName: String? = null
)
