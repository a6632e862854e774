/*
 * View contract for one sharing center tab: the presenter calls showItems with each loaded list
 * and onError with a failure, which may be null.
 */
package com.evvitia.roboform.tools.sharingcenter.mvp

import com.evvitia.roboform.base.IMVPBaseView
import com.evvitia.roboform.tools.sharingcenter.data.FileItemWithSharedInfo

interface SharingCenterTabView : IMVPBaseView {

    fun showItems(items: List<FileItemWithSharedInfo>)

    fun onError(throwable: Throwable?)
}
