/*
 * Declares what a view of this unlock dialog must offer: a pin code adapter, title, info, warning
 * and progress display, success reporting and closing.
 */
package com.evvitia.roboform.dialog.secure.unlock.view

import com.evvitia.roboform.base.IMVPBaseView
import com.evvitia.roboform.dialog.secure.pincode.adapter.PinCodeAdapter

interface ISecureView : IMVPBaseView {
    fun setPinCodeAdapter(pinCodeAdapter: PinCodeAdapter)
    fun showInfo(info: String, visible: Boolean)
    /**
     * Unlike info, the warning text may be null.
     */
    fun showWarning(warning: String?, visible: Boolean)
    fun showTitle(title: String)
    fun showProgress()
    fun hideProgress()
    fun setProgressVisible(visible: Boolean)
    fun onSuccess()
    fun close()
}
