/*
 * Loads the file list for one sharing center tab and pushes it to the view. requestFiles
 * subscribes to the provider's change stream and re-queries files with shared info on the
 * computation scheduler each time the stream emits. Results are delivered on the main thread,
 * where the Resource status drives the progress indicator, the item list or an error. The last
 * delivered list is kept in items, so restoreState starts a load only when no list has arrived
 * yet.
 */
package com.evvitia.roboform.tools.sharingcenter.mvp

import android.os.Bundle
import com.evvitia.lib_util.Tracer
import com.evvitia.lib_util.model.Resource
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.tools.sharingcenter.data.FileItemWithSharedInfo
import com.evvitia.roboform.tools.sharingcenter.ui.SharingCenterTabFragment.SharingCenterSlideFragmentType
import com.evvitia.roboform.util.rx.observeMain
import com.evvitia.roboform.util.rx.subscribeComputation
import com.evvitia.roboform.util.rx.unsubscribeIfActive
import rx.Subscription

class SharingCenterTabPresenter(
    private val fsProvider: FileSystemProvider,
    private val fragmentType: SharingCenterSlideFragmentType?
) :
    BasePresenter<SharingCenterTabView>() {
    private val tag: String = SharingCenterTabPresenter::class.java.simpleName

    /**
     * The single active load. It is replaced each time requestFiles runs.
     */
    private var subscription: Subscription? = null

    /**
     * Null until the first successful result. restoreState uses null to decide whether to load.
     */
    private var items: List<FileItemWithSharedInfo>? = null

    override fun getLogTag() = tag

    fun requestFiles() {
        Tracer.logDebug(tag, "$fragmentType request files")
        view?.showProgress(true)
        // Drops the previous subscription so that repeated calls do not leave two streams updating
        // the same view.
        unsubscribeIfActive(subscription)
        subscription =
            subscribeComputation(fsProvider.onChangeObservable()).map {
                // The third argument is true only for the SHARED_BY_ME tab. A null fragmentType
                // passes false, as SHARED_WITH_ME does.
                fsProvider.getFilesWithSharedInfo(
                    "",
                    FileType.all(),
                    fragmentType == SharingCenterSlideFragmentType.SHARED_BY_ME,
                    true
                )
            }.observeMain()
                .subscribe(object :
                    PresenterApiSubscriber<Resource<out List<FileItemWithSharedInfo>>>() {
                    override fun onNext(resource: Resource<out List<FileItemWithSharedInfo>>) {
                        Tracer.logDebug(tag, "$fragmentType next $resource")
                        when (resource.status) {
                            Status.SUCCESS -> {
                                view?.showProgress(false)
                                // A success without data shows an empty list rather than keeping
                                // the old one.
                                setItems(resource.data ?: emptyList())
                            }
                            Status.LOADING -> {
                                view?.showProgress(true)
                            }
                            Status.ERROR -> {
                                view?.showProgress(false)
                                view?.onError(resource.error)
                            }
                        }
                    }

                    // After onError the stream is finished, so later file changes are not picked
                    // up until requestFiles runs again.
                    override fun onError(e: Throwable) {
                        view?.showProgress(false)
                        view?.onError(e)
                    }
                })
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        if (items == null)
            requestFiles()
    }

    private fun setItems(list: List<FileItemWithSharedInfo>) {
        Tracer.logDebug(tag, "$fragmentType set items $list")
        items = list
        view?.showItems(list)
    }

    override fun saveState(outState: Bundle) {

    }

}
