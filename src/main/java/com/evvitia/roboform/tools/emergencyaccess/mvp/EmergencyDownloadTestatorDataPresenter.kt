/*
 * Presents the testator downloads for one emergency contact. restoreState shows the email on a
 * fresh start and always loads the list, sorted with the injected FileItem comparator and kept in
 * items. A click downloads one entry, moving its row to PROGRESS and back to READY. After each
 * load or successful download, download-all is enabled only while some item is not downloaded.
 * downloadPending reuses the click path.
 */
package com.evvitia.roboform.tools.emergencyaccess.mvp

import android.os.Bundle
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.lib_util.recyclerview.RecyclerViewItemState
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.emergency.api.EmergencyRepository
import com.evvitia.roboform.emergency.data.EmergencyDataItem
import com.evvitia.roboform.emergency.data.EmergencyDownloadTestatorDataItem
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.util.rx.observeMain
import com.evvitia.roboform.util.rx.subscribeComputation
import javax.inject.Inject

class EmergencyDownloadTestatorDataPresenter(private val dataItem: EmergencyDataItem) : BasePresenter<EmergencyDownloadTestatorDataView>(), RecyclerItemClickListener<EmergencyDownloadTestatorDataItem> {
    @Inject
    lateinit var fileItemComparator: Comparator<FileItem>
    @Inject
    lateinit var repository: EmergencyRepository
    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    /**
     * Set only by a successful load, so checkAllDownloaded must not run before one.
     */
    private lateinit var items: MutableList<EmergencyDownloadTestatorDataItem>

    init {
        ComponentHolder.getContextComponents(context).inject(this)
    }

    private fun checkAllDownloaded(): Boolean {
        // An empty list counts as all downloaded, so download-all is disabled when there is
        // nothing to download.
        return items.all { it.downloaded }
    }

    private fun loadDownloads() {
        showProgress(true)
        // Work is subscribed on the computation scheduler and results are observed on main;
        // progress is hidden on success or failure.
        addSubscription(repository.getTestatorDownloads(dataItem).subscribeComputation().observeMain().doAfterTerminate { showProgress(false) }.subscribe({ data ->
            items = data.toMutableList()
            items.sortWith(Comparator { o1, o2 -> fileItemComparator.compare(o1.fileItem, o2.fileItem) })
            if (items.isEmpty()) {
                view?.showEmpty()
            } else {
                view?.showItems(items)
            }
            view?.setDownloadAllEnabled(!checkAllDownloaded())
        }, { error ->
            view?.showError(error.message)
        }))
    }

    fun refreshProvider() {
        fileSystemProvider.refresh()
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            view?.showEmail(dataItem.email)
        }
        loadDownloads()
    }

    override fun saveState(outState: Bundle) {
    }

    override fun getLogTag() = "emergency_download_testator_data_presenter"

    override fun onItemClick(t: EmergencyDownloadTestatorDataItem, position: Int) {
        view?.updateItemState(t, RecyclerViewItemState.PROGRESS, position)
        addSubscription(repository.downloadTestator(dataItem, t).observeMain().subscribe({
            t.downloaded = true
            view?.updateItemState(t, RecyclerViewItemState.READY, position)
            view?.setDownloadAllEnabled(!checkAllDownloaded())
        }, { error ->
            view?.updateItemState(t, RecyclerViewItemState.READY, position)
            view?.showError(error.message)
        }))
    }

    // Starts downloads for items that are neither downloaded nor in progress
    fun downloadPending(list: List<EmergencyDownloadTestatorDataItem>?) {
        if (list == null) {
            return
        }
        // The READY check skips rows already in PROGRESS; positions come from indexOf in the given
        // list, which finds the first equal element.
        list.filter { !it.downloaded && it.state == RecyclerViewItemState.READY }.forEach { onItemClick(it, list.indexOf(it)) }
    }

    companion object
}
