/*
 * This is a single-method callback interface whose implementers receive onSettingChanged with no
 * arguments.
 */
package com.evvitia.roboform.settings

interface ChangeSettingDialogListener {
    fun onSettingChanged()
}
