package com.evvitia.roboform.handleduplicate.view

import com.evvitia.roboform.base.IMVPBaseView

/**
 * The duplicates screen as its presenters see it: a title with the message, a screen lock while
 * the chosen operation runs, and closing once it is done.
 */
interface DuplicatesView : IMVPBaseView {
    fun setTitle(titleText: String)

    fun lockScreen()

    fun finish()

    /** Shows the progress of the running operation. */
    fun showProgress() {
        showProgress(true)
    }
}
