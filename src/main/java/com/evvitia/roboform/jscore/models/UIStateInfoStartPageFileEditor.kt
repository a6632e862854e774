package com.evvitia.roboform.jscore.models

import unnamed.rh6

/**
 * Path defaults to empty and is never null; group and instance names stay nullable.
 */
data class UIStateInfoStartPageFileEditor(
    @field:rh6("mode")
    val mode: StartPageFileEditorMode = StartPageFileEditorMode.View,
    @field:rh6("path")
    val path: String = "",
    @field:rh6("groupName")
    val groupName: String? = null,
    @field:rh6("instanceName")
    val instanceName: String? = null
)
