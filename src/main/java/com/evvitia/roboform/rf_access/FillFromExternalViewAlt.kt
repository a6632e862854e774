/*
 * Forwards fillData unchanged to callFillAction, the same path as fillFromExternalView.
 */
package com.evvitia.roboform.rf_access

import com.evvitia.roboform.rf_access.filler.FillData

internal suspend fun RFAccessService.fillFromExternalViewAlt(fillData: FillData) {
    callFillAction(fillData)
}
