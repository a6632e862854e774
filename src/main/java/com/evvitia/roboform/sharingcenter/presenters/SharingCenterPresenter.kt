/*
 * Loads the file list from the file-system provider, keeps only the items that match the
 * presenter's slide type, attaches sharing details from RFlib to each one, and pushes the result
 * to every registered view. load starts the Rx chain and keeps its Subscription so that
 * cancelSubscription can stop it. addView and removeView change the view list, and each callback
 * reads that list at the moment it runs.
 */
package com.evvitia.roboform.sharingcenter.presenters

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.util.rx.RxUtils
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.sharing.data.SharedInfoKeeper
import com.evvitia.roboform.sharingcenter.FileItemWithSharedInfo
import com.evvitia.roboform.sharingcenter.fragments.SharingCenterListFragment.SharingCenterSlideFragmentType
import com.evvitia.roboform.sharingcenter.views.SharingCenterView
import rx.Observable
import rx.Subscription

/**
 * A null slideFragmentType makes every load produce an empty list.
 */
class SharingCenterPresenter(private val fsProvider: FileSystemProvider, private val slideFragmentType: SharingCenterSlideFragmentType?) {

    private var subscription: Subscription? = null

    private val views = mutableListOf<SharingCenterView>()

    /**
     * Last list the chain built. Views receive it on completion, and isSameItems compares against
     * it as a cache; it starts empty.
     */
    private var sharedItems = listOf<FileItemWithSharedInfo>()

    fun cancelSubscription() {
        // Does nothing if load has not been called yet.
        subscription?.unsubscribe()
    }

    fun addView(view: SharingCenterView) {
        views.add(view)
    }

    fun removeView(view: SharingCenterView) {
        views.remove(view)
    }

    fun load() {
        // A second load replaces the stored subscription without unsubscribing the earlier one, so
        // cancelSubscription then stops only the latest one.
        subscription = subscribeToItems()
    }

    private fun subscribeToItems(): Subscription {
        // Only views registered at this moment are told that loading started.
        views.forEach { it.setLoading(true) }
        // Shared info is only requested again when the filtered items have changed
        return RxUtils.applySchedulers(fsProvider.getAllFilesObservable()
                .flatMap {
                    val filtered = filterByFragmentType(it)
                    if (isSameItems(filtered, sharedItems)) Observable.just(sharedItems)
                    else concatFilesWithSharedInfo(filtered)
                }).subscribe(
                        {
                            // Each emission overwrites the cache; views are not told until the
                            // source completes.
                            sharedItems = it
                        },
                        {
                            // Rx delivers either onError or onCompleted, so after an error neither
                            // setLoading(false) nor onItemsLoaded is called.
                            views.forEach { it.onError() }
                        },
                        {
                            views.forEach { it.setLoading(false) }
                            // Views get the list from the last emission, or the earlier cache if
                            // nothing was emitted.
                            views.forEach { it.onItemsLoaded(sharedItems) }
                        }
                )
    }

    private fun filterByFragmentType(list: List<FileItem>): List<FileItem> {
        val type = slideFragmentType ?: return emptyList()
        return when (type) {
            // Entries inside a shared folder are excluded from both lists.
            SharingCenterSlideFragmentType.SHARED_WITH_ME -> list.filter { it.isSharedWithMe() && !it.isInsideSharedFolder() }
            SharingCenterSlideFragmentType.SHARED_BY_ME -> list.filter { it.isSharedByMe() && !it.isInsideSharedFolder() }
        }
    }

    private fun isSameItems(list1: List<FileItem>?, list2: List<FileItemWithSharedInfo>): Boolean {
        if (list1 == null) return false
        if (list1.size != list2.size) return false
        for (i in list1.indices) {
            // Order matters: filtered [a, b] against cached [b, a] returns false and triggers new
            // lookups. Items are compared with FileItem equals.
            if (list1[i] != list2[i].item) return false
        }
        return true
    }

    private fun concatFilesWithSharedInfo(list: List<FileItem>): Observable<List<FileItemWithSharedInfo>> {
        // The lookups run when flatMap subscribes to this Observable. It emits one list and then
        // completes.
        return Observable.create<List<FileItemWithSharedInfo>> { subscriber ->
            val mappedItems = list.map { item ->
                val sharedInfo = SharedInfoKeeper()
                // A fresh keeper and error holder per item, so one item's result does not carry
                // into the next; the error info is discarded.
                val info = SibErrorInfo()
                // Folders use the folder lookup and files the file lookup. A false result keeps
                // the item with null shared info, so the output matches the input in length and
                // order.
                if (item.isFolder()) {
                    if (RFlib.GetSharedFolderInfoAndRecipients(item.Path, sharedInfo, info)) {
                        FileItemWithSharedInfo(item, sharedInfo)
                    } else {
                        FileItemWithSharedInfo(item, null)
                    }
                } else if (RFlib.GetSharedFileInfo(item.Path, sharedInfo, info)) {
                    FileItemWithSharedInfo(item, sharedInfo)
                } else {
                    FileItemWithSharedInfo(item, null)
                }
            }
            subscriber.onNext(mappedItems)
            subscriber.onCompleted()
        }
    }

}
