/*
 * Presenter for the logins matching one tab, built from a tab id that selects which tab components
 * inject it. restoreState subscribes to the repository's matchings with results delivered on the
 * main thread. LOADING shows progress, SUCCESS shows the items or the empty state, and ERROR shows
 * the message. Opening an item and tapping its info button work as in the all-logins presenter.
 */
package com.evvitia.roboform.fillform.login.mvp

import android.os.Bundle
import com.evvitia.lib_util.Toster
import com.evvitia.lib_util.Tracer
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.R
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.fillform.MatchingsRepository
import com.evvitia.roboform.fillform.login.adapter.MatchingItem
import com.evvitia.roboform.fillform.login.adapter.MatchingViewHolder
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.util.rx.observeMain
import com.evvitia.roboform.util.statistics.FirebaseEventSender
import javax.inject.Inject

class FillFromLoginTabPresenter(tabId: Long) : BasePresenter<FillFromLoginTabView>(), MatchingViewHolder.InfoButtonListener {

    @Inject lateinit var matchingsRepository: MatchingsRepository
    @Inject lateinit var mEventSender: FirebaseEventSender

    init {
        ComponentHolder.getTabComponents(null, tabId).inject(this)
        ComponentHolder.getTabComponents(null, tabId).inject(this)
    }

    override fun getLogTag(): String {
        return "FillFromLoginTabPresenter"
    }

    override fun saveState(outState: Bundle) {

    }

    override fun restoreState(saved: Bundle?) {
        addSubscription(
                observeMain(matchingsRepository.observeMatchings()).subscribe({ resource ->
                    Tracer.d("FillFromLoginTabPresenter", "next $resource")

                    when (resource.status) {
                        Status.LOADING -> {
                            showProgress(true)
                        }
                        Status.SUCCESS -> {
                            showProgress(false)

                            Tracer.d("BottomSheetPeek", "matchings ${resource.data}")
                            // Null or empty data shows the empty state; otherwise every item is
                            // shown with selected set to true.
                            resource.data.let {items ->
                                if (items.isNullOrEmpty()) {
                                    view?.showEmpty()
                                } else {
                                    view?.showMatchings(items.map { MatchingItem(it, true) })
                                }
                            }
                        }
                        Status.ERROR -> {
                            view?.showError(resource.error?.message)
                        }
                    }
                }, { error ->
                    showProgress(false)
                    view?.showError(error.message)
                })
        )
    }

    fun openItem(matchingItem: MatchingItem) {
        // Nothing happens, and nothing is logged, when the item has no Path.
        matchingItem.fileItem.Path?.let { path ->
            mEventSender.logLoginFilled(Preferences.isSubmitAfterFill(context))
            view?.openItemPath(path, Preferences.isSubmitAfterFill(context))
        }
    }

    override fun onInfoButtonClick(item: FileItem, position: Int) {
        // Items marked only for use get an error toast; other items log an event and open the info
        // screen.
        if (item.isOnlyForUse) {
            Toster.showError(context, R.string.only_for_use)
        } else {
            mEventSender.logItemInfoOpened()
            view?.showItemInfo(item)
        }
    }

}
