/*
 * View contract for the sharing center screen; it adds nothing to the base view.
 */
package com.evvitia.roboform.tools.sharingcenter.mvp

import com.evvitia.roboform.base.IMVPBaseView

interface SharingCenterView : IMVPBaseView
