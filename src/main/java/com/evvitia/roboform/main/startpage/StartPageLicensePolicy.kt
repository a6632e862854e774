package com.evvitia.roboform.main.startpage

import kotlin.text.Regex
import unnamed.RequestJsonParser

/**
 * Which licence right a start page request or file menu action needs, and whether the account's
 * licence state refuses it. The request and action tables are RequestJsonParser's; the licence
 * state comes from AccountLicenseInfoHelper / AccountLicenseInfo through the callers.
 */
object StartPageLicensePolicy {

    enum class Requirement { ReadWrite, Sharing }

    enum class SendItemAction { ShowLicenseDialog, SendFile, Ignore }

    @JvmField
    val regex: Regex = RequestJsonParser.NUMBER_PATTERN

    /** The right an RfApi request (its JSON text) needs, or null when it needs none. */
    @JvmStatic
    fun requirementFor(request: String?): Requirement? =
        // A missing request fails the strict parse and so needs sharing rights, like any bad one.
        RequestJsonParser.requirementForRequest(request ?: "")

    /** The right a start page file menu action needs, or null when it needs none. */
    @JvmStatic
    fun requirementForAction(actionId: String?): Requirement? =
        RequestJsonParser.requirementForAction(actionId ?: "")

    /**
     * A restricted licence refuses every requirement; disabled sharing refuses Sharing as well.
     */
    @JvmStatic
    fun needsLicense(requirement: Requirement, isRestricted: Boolean, isSharingDisabled: Boolean): Boolean =
        isRestricted || (requirement == Requirement.Sharing && isSharingDisabled)

    /**
     * A read-only client is refused every requirement; an account held to one free device is
     * refused sharing.
     */
    @JvmStatic
    fun isRestricted(requirement: Requirement, isClientReadonly: Boolean, hasOneFreeDevice: Boolean): Boolean =
        needsLicense(requirement, isClientReadonly, hasOneFreeDevice)
}
