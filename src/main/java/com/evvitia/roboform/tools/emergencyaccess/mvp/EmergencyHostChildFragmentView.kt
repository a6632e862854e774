/*
 * Lets an implementing view be given an EmergencyHostNavigationListener.
 */
package com.evvitia.roboform.tools.emergencyaccess.mvp

import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyHostNavigationListener

interface EmergencyHostChildFragmentView {
    fun setNavigationListener(listener: EmergencyHostNavigationListener)
}
