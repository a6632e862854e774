/*
 * Defines the screen the testator download presenter drives: the contact email, the item list or
 * an empty state, errors, the download-all toggle and per-row state at an adapter position.
 */
package com.evvitia.roboform.tools.emergencyaccess.mvp

import com.evvitia.lib_util.recyclerview.RecyclerViewItemState
import com.evvitia.roboform.base.IMVPBaseView
import com.evvitia.roboform.emergency.data.EmergencyDownloadTestatorDataItem

interface EmergencyDownloadTestatorDataView : IMVPBaseView {
    fun showEmail(email: String)

    fun showItems(items: List<EmergencyDownloadTestatorDataItem>)

    fun setDownloadAllEnabled(enabled: Boolean)

    fun showEmpty()

    fun showError(error: String?)

    fun updateItemState(t: EmergencyDownloadTestatorDataItem, state: RecyclerViewItemState, adapterPosition: Int)
}
