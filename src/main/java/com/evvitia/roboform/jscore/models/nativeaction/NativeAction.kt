/*
 * Holds one native action decoded from JSON by Gson: command is non-nullable, while every other
 * field is nullable, so a message needs to carry only the parameters its command uses.
 */
package com.evvitia.roboform.jscore.models.nativeaction

import com.google.gson.annotations.SerializedName

data class NativeAction(
    @field:SerializedName("command")
    var command: NativeActionIdentifier,

    @field:SerializedName("path")
    var path: String?,

    @field:SerializedName("identity_group_name")
    var identityGroupName: String?,

    @field:SerializedName("type")
    var type: CreateNewItemType?,

    @field:SerializedName("name")
    var name: String?,

    @field:SerializedName("paths")
    var paths: List<String>?,

    @field:SerializedName("url")
    var url: String?,

    @field:SerializedName("mode")
    var mode: String?,

    @field:SerializedName("value")
    var value: String?,

    @field:SerializedName("submit")
    var submit: Boolean?,

    @field:SerializedName("navigate")
    var navigate: Boolean?
)
