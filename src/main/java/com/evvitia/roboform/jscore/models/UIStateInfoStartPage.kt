/*
 * Gson maps the start page's UI state: the selected view, plus one nested state object for each
 * start page section, under JSON keys that match the property names.
 */
package com.evvitia.roboform.jscore.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor. Gson then keeps the
 * defaults for keys missing from the JSON: view becomes Files, each section gets a fresh default
 * object, and fileEditor and settings stay null.
 */
data class UIStateInfoStartPage(
    @field:SerializedName("view") val view: StartPageSelectableViewId = StartPageSelectableViewId.Files,
    @field:SerializedName("files") val files: UIStateInfoStartPageFiles = UIStateInfoStartPageFiles(),
    @field:SerializedName("passwordGenerator") val passwordGenerator: UIStateInfoStartPagePasswordGenerator = UIStateInfoStartPagePasswordGenerator(),
    @field:SerializedName("authenticator") val authenticator: UIStateInfoStartPageAuthenticator = UIStateInfoStartPageAuthenticator(),
    @field:SerializedName("securityCenter") val securityCenter: UIStateInfoStartPageSecurityCenter = UIStateInfoStartPageSecurityCenter(),
    @field:SerializedName("sharingCenter") val sharingCenter: UIStateInfoStartPageSharingCenter = UIStateInfoStartPageSharingCenter(),
    @field:SerializedName("emergencyAccess") val emergencyAccess: UIStateInfoStartPageEmergencyAccess = UIStateInfoStartPageEmergencyAccess(),
    @field:SerializedName("whyRoboForm") val whyRoboForm: UIStateInfoStartPageWhyRoboForm = UIStateInfoStartPageWhyRoboForm(),
    @field:SerializedName("fileEditor") val fileEditor: UIStateInfoStartPageFileEditor? = null,
    @field:SerializedName("settings") val settings: UIStateInfoStartPageSettings? = null
)
