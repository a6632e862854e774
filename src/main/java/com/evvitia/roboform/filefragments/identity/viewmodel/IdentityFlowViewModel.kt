package com.evvitia.roboform.filefragments.identity.viewmodel

import android.app.Application

/**
 * The identity view model of a flow opened outside the tabs (IdentityFlowFragment without
 * open_in_tab), scoped to its activity.
 */
class IdentityFlowViewModel(application: Application, identityPath: String) :
    IdentityViewModel(application, identityPath, false)
