/*
 * View states for the identity tab: progress, empty or create-item.
 */
package com.evvitia.roboform.filefragments.identity.mvp

import com.evvitia.roboform.base.IMVPBaseView

interface IdentityNotReadyView : IMVPBaseView {
    fun showProgress()
    fun showEmpty()
    fun showCreateItem()
}
