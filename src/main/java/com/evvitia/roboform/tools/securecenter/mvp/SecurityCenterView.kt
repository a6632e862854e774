/*
 * Contract for the security center summary: a loading state, then a safety percentage and level.
 */
package com.evvitia.roboform.tools.securecenter.mvp

import com.evvitia.roboform.base.IMVPBaseView
import com.evvitia.roboform.passwordaudit.data.PasswordAuditSafetyLevel

interface SecurityCenterView : IMVPBaseView {
    fun showSafetyLevel(percents: Int, level: PasswordAuditSafetyLevel)

    fun showLoading()
}
