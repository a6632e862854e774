package com.evvitia.roboform.fillform.login.mvp

import android.os.Bundle
import com.evvitia.lib_util.Toster
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.R
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.fillform.login.adapter.MatchingItem
import com.evvitia.roboform.fillform.login.adapter.MatchingViewHolder
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.util.rx.computationBackground
import com.evvitia.roboform.util.rx.subscribeIo
import com.evvitia.roboform.util.rx.unsubscribeIfActive
import com.evvitia.roboform.util.statistics.FirebaseEventSender
import rx.Single
import rx.Subscription
import javax.inject.Inject

/**
 * Presenter for the list of all logins. After restoreState, each change the file system provider
 * reports reloads every PASSCARD file on a computation background, cancelling any load still
 * running. The result goes to the view as matching items, or as an empty or error state. openItem
 * sends a chosen item's path to the view along with the submit-after-fill preference, and
 * onInfoButtonClick opens item info unless the item is only for use.
 */
class FillFormAllLoginsPresenter : BasePresenter<FillFormAllLoginsView>(), MatchingViewHolder.InfoButtonListener {

    @Inject lateinit var fileSystemProvider: FileSystemProvider
    @Inject lateinit var mEventSender: FirebaseEventSender

    /**
     * The load now running, kept so the next reload can cancel it and results from an older load
     * never reach the view.
     */
    private var subscription: Subscription? = null

    init {
        // Injection runs at construction, so both lateinit fields are set before restoreState or
        // any click can use them.
        ComponentHolder.getAppComponent(null).inject(this)
    }

    override fun getLogTag(): String {
        return "fill_form_all_logins_presenter_tag"
    }

    override fun saveState(outState: Bundle) {

    }

    /**
     * Nothing is restored from the bundle; this only starts watching provider changes, and each
     * emission starts a reload.
     */
    override fun restoreState(saved: Bundle?) {
        addSubscription(
                subscribeIo(fileSystemProvider.observeChanges()).subscribe {
                    loadPasscards()
                }
        )
    }

    private fun loadPasscards() {
        subscription.unsubscribeIfActive()

        view?.showProgressAsync(true)
        // fromCallable defers the provider query until subscription, so it runs on the background
        // that computationBackground picks.
        val singleProviderResult = Single.fromCallable { fileSystemProvider.getFilesByTypes(listOf(FileType.PASSCARD)) }

        subscription = computationBackground(singleProviderResult).subscribe({ resource ->
            when (resource.status) {
                Status.LOADING -> {
                    // A LOADING result that already carries data is shown at once and the spinner
                    // is hidden; with no data the spinner stays.
                    if (resource.data.isNullOrEmpty()) {
                        view?.showProgressAsync(true)
                    } else {
                        view?.showProgressAsync(false)
                        showItems(resource.data)
                    }
                }
                Status.SUCCESS -> {
                    view?.showProgressAsync(false)
                    showItems(resource.data)
                }
                Status.ERROR -> {
                    view?.showProgressAsync(false)
                    view?.showError(resource.error?.message)
                    view?.showEmpty()
                }
            }
        }, { error ->
            view?.showProgressAsync(false)
            view?.showError(error.message)
            view?.showEmpty()
        })
    }

    private fun showItems(items: List<FileItem>?) {
        if (items.isNullOrEmpty()) {
            view?.showEmpty()
        } else {
            // Every item is built with selected set to true, and a file with a null name throws
            // inside this map.
            view?.showMatchings(items.map { MatchingItem(it, true) })
        }
    }

    fun openItem(matchingItem: MatchingItem) {
        // An item with a null Path is ignored: no event is logged and the view is not called.
        val itemPath = matchingItem.fileItem.Path ?: return
        mEventSender.logLoginFilled(Preferences.isSubmitAfterFill(context))
        view?.openItemPath(itemPath, Preferences.isSubmitAfterFill(context))
    }

    override fun onInfoButtonClick(item: FileItem, position: Int) {
        // Items marked only for use get an error toast instead of the info screen, and no info
        // event is logged.
        if (item.isOnlyForUse) {
            Toster.showError(context, R.string.only_for_use)
        } else {
            mEventSender.logItemInfoOpened()
            view?.showItemInfo(item)
        }

    }

}
