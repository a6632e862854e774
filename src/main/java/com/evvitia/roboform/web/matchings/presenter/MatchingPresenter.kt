/*
 * Presenter for the matching screen. Its dependencies are injected at construction. When the view
 * is created, it enables the view's two buttons from stored preferences. It handles info-button
 * taps from list items by showing the item, or a retry toast when the item is unavailable. Nothing
 * is written to the saved-state bundle.
 */
package com.evvitia.roboform.web.matchings.presenter

import android.os.Bundle
import com.evvitia.lib_util.Toster
import com.evvitia.roboform.R
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.util.statistics.FirebaseEventSender
import com.evvitia.roboform.web.matchings.MatchingItemViewHolder
import com.evvitia.roboform.web.matchings.view.IMatchingView
import javax.inject.Inject

class MatchingPresenter : BasePresenter<IMatchingView>(), MatchingItemViewHolder.InfoButtonListener {

    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    @Inject
    lateinit var mEventSender: FirebaseEventSender

    init {
        // Injection runs in init, so both injected fields are set before any callback. Context
        // from the base presenter must already be usable here.
        ComponentHolder.getComponent(context)
                .inject(this)
    }

    private var isFirstLoad = true

    override fun onViewCreated(bundle: Bundle?) {
        // Both flags are reread from Preferences each time the view is created.
        view?.setButtonsEnabled(Preferences.isMatchingFirstButtonEnabled(context), Preferences.isMatchingSecondButtonEnabled(context))

    }

    override fun onInfoButtonClicked(item: FileItem, position: Int) {
        // position is unused; only the item's availability decides the outcome.
        if (!item.isUnavailable()) {
            mEventSender.e()
            view?.showItem(item)
        } else {
            Toster.showToast(context, R.string.msg_somethings_wrong_try_again)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun getTag(): String {
        // A fixed string, so every instance returns the same tag.
        return "matching_presenter_tag"
    }

    companion object

}
