/*
 * One view takes the callbacks of both IdentityFragment and IdentityInstanceFragment, and is told
 * when an identity is created, updated or opened; the created and updated notices carry a title
 * and message with the file item.
 */
package com.evvitia.roboform.filefragments.identity.mvp

import com.evvitia.roboform.base.IMVPBaseView
import com.evvitia.roboform.filefragments.identity.fragments.IdentityFragment
import com.evvitia.roboform.filefragments.identity.fragments.IdentityInstanceFragment
import com.evvitia.roboform.filesystem.fileitem.FileItem

interface IdentityFlowView : IMVPBaseView, IdentityFragment.IdentityFragmentListener, IdentityInstanceFragment.IdentityInstanceFragmentListener {
    fun onIdentityCreated(fileItem: FileItem, title: String, message: String)
    fun onIdentityUpdated(fileItem: FileItem, title: String, message: String)
    fun onIdentityOpened(fileItem: FileItem)
}
