/*
 * Lets the start page presenter push the current path index to its screen.
 */
package com.evvitia.roboform.main.mvp

import com.evvitia.roboform.base.MVPRestrictableView

interface StartPageView : MVPRestrictableView {
    fun showPathIndex(pathIndex: Int)
}
