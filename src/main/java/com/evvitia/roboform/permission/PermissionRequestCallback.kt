/*
 * Receives a PermissionRequest once its grant results have been set.
 */
package com.evvitia.roboform.permission

interface PermissionRequestCallback {
    fun onResult(request: PermissionRequest)
}
