/*
 * Callback that receives a tab index when the fill-form tab changes.
 */
package com.evvitia.roboform.fillform

interface FillFormTabFragmentListener {
    fun onTabChanged(tabIndex: Int)
}
