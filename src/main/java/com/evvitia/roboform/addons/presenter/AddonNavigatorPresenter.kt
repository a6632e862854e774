/*
 * Keeps the addon navigator's position in FileNavigatorStateManager. It pushes the current level
 * to the view on attach and forwards level changes and back presses to the manager. It also saves
 * and restores the manager's state through a Bundle.
 */
package com.evvitia.roboform.addons.presenter

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import com.evvitia.roboform.filenavigator.FileNavigatorStateManager
import com.evvitia.roboform.filenavigator.presenter.NavigatorPresenterContract
import com.evvitia.roboform.filesystem.provider.FileSystemProvider

class AddonNavigatorPresenter(private val context: Context,
                              private val pathManager: FileNavigatorStateManager,
                              private val fileSystemProvider: FileSystemProvider) : AddonNavigatorPresenterContract.Presenter {

    private var view: AddonNavigatorPresenterContract.View? = null
    private var key: String? = null

    override fun attachView(view: NavigatorPresenterContract.View) {
        // The cast throws ClassCastException if the view does not implement
        // AddonNavigatorPresenterContract.View. The view gets the level at once so it shows the
        // right depth.
        this.view = view as AddonNavigatorPresenterContract.View
        this.view?.updateLevel(pathManager.getCurrentLevel())
    }

    override fun getCurrentLevel(): Int {
        return pathManager.getCurrentLevel()
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // A null bundle, as on first creation, leaves the manager's state untouched.
        savedInstanceState?.let { restorePathManagerState(it) }
    }

    override fun setCurrentPathIndex(index: Int) {
        pathManager.setCurrentLevel(index)
    }

    override fun setKey(key: String) {
        this.key = key
    }

    override fun saveState(savedInstanceState: Bundle) {
        savedInstanceState?.let { savePathManagerState(it) }
    }

    override fun onKeyPressed(keyCode: Int): Boolean {
        // Only the back key is handled, and goBack's result tells the caller whether the press was
        // consumed.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            pathManager.goBack()
        } else false
    }

    /****************** Local ***************************/


    private fun savePathManagerState(savedInstanceState: Bundle) {
        pathManager.saveState(savedInstanceState)
    }

    private fun restorePathManagerState(savedInstanceState: Bundle) {
        pathManager.restoreState(savedInstanceState)
    }
}
