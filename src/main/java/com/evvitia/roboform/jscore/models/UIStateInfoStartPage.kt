package com.evvitia.roboform.jscore.models

import unnamed.AlternateNames

/**
 * Each section defaults to a new instance and view defaults to Files, so these read without null
 * checks. Only fileEditor and settings are nullable, and they default to null.
 */
data class UIStateInfoStartPage(
    @field:AlternateNames("view") val view: StartPageSelectableViewId = StartPageSelectableViewId.Files,
    @field:AlternateNames("files") val files: UIStateInfoStartPageFiles = UIStateInfoStartPageFiles(),
    @field:AlternateNames("passwordGenerator") val passwordGenerator: UIStateInfoStartPagePasswordGenerator = UIStateInfoStartPagePasswordGenerator(),
    @field:AlternateNames("authenticator") val authenticator: UIStateInfoStartPageAuthenticator = UIStateInfoStartPageAuthenticator(),
    @field:AlternateNames("securityCenter") val securityCenter: UIStateInfoStartPageSecurityCenter = UIStateInfoStartPageSecurityCenter(),
    @field:AlternateNames("sharingCenter") val sharingCenter: UIStateInfoStartPageSharingCenter = UIStateInfoStartPageSharingCenter(),
    @field:AlternateNames("emergencyAccess") val emergencyAccess: UIStateInfoStartPageEmergencyAccess = UIStateInfoStartPageEmergencyAccess(),
    @field:AlternateNames("whyRoboForm") val whyRoboForm: UIStateInfoStartPageWhyRoboForm = UIStateInfoStartPageWhyRoboForm(),
    @field:AlternateNames("fileEditor") val fileEditor: UIStateInfoStartPageFileEditor? = null,
    @field:AlternateNames("settings") val settings: UIStateInfoStartPageSettings? = null
)
