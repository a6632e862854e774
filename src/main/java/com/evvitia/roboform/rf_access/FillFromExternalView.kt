/*
 * Hands the given fill data directly to the service's callFillAction.
 */
package com.evvitia.roboform.rf_access

import com.evvitia.roboform.rf_access.filler.FillData

internal suspend fun RFAccessService.fillFromExternalView(fillData: FillData) {
    callFillAction(fillData)
}
