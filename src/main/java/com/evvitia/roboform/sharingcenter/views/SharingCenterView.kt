/*
 * Callbacks a presenter uses to show loading state, loaded shared items or a failed load.
 */
package com.evvitia.roboform.sharingcenter.views

import com.evvitia.roboform.sharingcenter.FileItemWithSharedInfo

interface SharingCenterView {

    fun onItemsLoaded(items: List<FileItemWithSharedInfo>)

    fun setLoading(loading: Boolean)

    fun onError()

}
