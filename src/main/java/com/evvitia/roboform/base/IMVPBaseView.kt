/*
 * A view a presenter drives; showProgress does nothing unless overridden.
 */
package com.evvitia.roboform.base

interface IMVPBaseView {
    fun showProgress(progress: Boolean) {
    }

    fun showProgressAsync(progress: Boolean)
}
