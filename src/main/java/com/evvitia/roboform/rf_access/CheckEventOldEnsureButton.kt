package com.evvitia.roboform.rf_access

/**
 * Delegates entirely to ensureButtonShown and adds no conditions of its own.
 */
internal fun RFAccessService.ensureButtonShownFromCheckEventOld() {
    ensureButtonShown()
}
