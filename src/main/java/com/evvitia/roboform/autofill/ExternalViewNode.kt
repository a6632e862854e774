package com.evvitia.roboform.autofill

/**
 * Basic description of a view node: its class name, input mode and id.
 */
data class ExternalViewNode(
    val className: String?,
    val inputMode: InputMode?,
    val id: String?
)
