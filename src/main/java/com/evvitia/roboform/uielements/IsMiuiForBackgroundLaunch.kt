/*
 * Gives null while the autofill service is inactive. Otherwise it is true only for a positive
 * MiuiPermissionHelper.version.
 */
package com.evvitia.roboform.uielements

import unnamed.MiuiPermissionHelper

internal val ProtectedFragmentsActivity.isMiuiForBackgroundLaunch: Boolean?
    get() = if (!isAutofillServiceActive) null else MiuiPermissionHelper.version > 0
