/*
 * View for the identity tab: shows either a name or a placeholder.
 */
package com.evvitia.roboform.main.mvp

import com.evvitia.roboform.base.MVPRestrictableView

interface IdentityTabView : MVPRestrictableView {
    fun showName(name: String)
    fun showPlaceholder()
}
