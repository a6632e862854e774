package com.evvitia.roboform.jscore.models.nativeaction

import unnamed.AlternateNames

/**
 * Only command is non-nullable, so one class carries every command's arguments; nothing here
 * checks which of the optional fields a given command fills.
 */
data class NativeAction(
    @field:AlternateNames("command")
    var command: NativeActionIdentifier,

    @field:AlternateNames("path")
    var path: String?,

    @field:AlternateNames("identity_group_name")
    var identityGroupName: String?,

    @field:AlternateNames("type")
    var type: CreateNewItemType?,

    @field:AlternateNames("name")
    var name: String?,

    @field:AlternateNames("paths")
    var paths: List<String>?,

    @field:AlternateNames("url")
    var url: String?,

    @field:AlternateNames("mode")
    var mode: String?,

    @field:AlternateNames("value")
    var value: String?,

    @field:AlternateNames("submit")
    var submit: Boolean?,

    @field:AlternateNames("navigate")
    var navigate: Boolean?
)
