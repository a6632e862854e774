/*
 * Contract that lets the host presenter close its screen through finish.
 */
package com.evvitia.roboform.tools.emergencyaccess.mvp

import com.evvitia.roboform.base.IMVPBaseView

interface EmergencyAccessHostView : IMVPBaseView {

    fun finish()
}
