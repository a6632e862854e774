package com.evvitia.roboform.filefragments.identity.viewmodel

import android.app.Application

/**
 * The identity view model of a flow opened in a tab (IdentityFlowFragment with open_in_tab),
 * scoped to its activity.
 */
class IdentityTabViewModel(application: Application, identityPath: String) :
    IdentityViewModel(application, identityPath, false)
