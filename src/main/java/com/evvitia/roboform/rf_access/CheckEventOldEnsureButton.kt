package com.evvitia.roboform.rf_access

/**
 * Delegates entirely to showButtonView and adds no conditions of its own.
 */
internal fun RFAccessService.ensureButtonShownFromCheckEventOld() {
    showButtonView()
}
