/*
 * Marker view for the root navigation router; adds nothing to IMVPBaseView.
 */
package com.evvitia.roboform.main.router

import com.evvitia.roboform.base.IMVPBaseView

interface IRootNavigationRouterView : IMVPBaseView
