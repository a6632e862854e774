/*
 * Loads every passcard path from the file system provider and turns it into a list of login match
 * items for a dialog. It also reports loading, error, fill, open and completion events as
 * LiveData. The init block injects dependencies, fetches the items LiveData and observes it
 * forever on the main thread. Each update goes through onItemsData, which picks a branch by status
 * and hands non-empty path lists to loadItems. loadItems rebuilds the list on the IO dispatcher.
 * onCleared must detach the observer, because observeForever has no lifecycle owner to do it.
 */
package com.evvitia.roboform.fillform.login.dialog

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.filesystem.provider.ItemsData
import com.evvitia.roboform.fillform.login.adapter.MatchingViewHolder.ItemActionListener
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.util.statistics.AnalyticsSender
import toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import di.EventBus
import matching.LoginMatchItem
import livedata.SingleLiveEvent
import navigation.NavigationComponents
import res.RString

class ShowAllLoginsViewModel(private val app: Application, busKey: Long) :
    AndroidViewModel(app), ItemActionListener {

    private val loadingData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingData

    private val errorMessage = SingleLiveEvent<String>()
    val errorMessages: LiveData<String> = errorMessage

    private val fillRequest = SingleLiveEvent<FillDataRequest>()
    val fillRequests: LiveData<FillDataRequest> = fillRequest

    private val openItem = SingleLiveEvent<FileItem>()
    val openItems: LiveData<FileItem> = openItem

    private val completed = SingleLiveEvent<Unit>()
    val completedSignal: LiveData<Unit> = completed

    private var loadJob: Job? = null
    var selectedItem: FileItem? = null

    private val mutableItems = MutableLiveData<List<LoginMatchItem>>()
    val items: LiveData<List<LoginMatchItem>> = mutableItems

    private var itemsSource: LiveData<ItemsData>? = null

    // LOADING updates are handled only until the first non-empty batch starts loading
    private var awaitingItems = true

    private val itemsObserver = Observer<ItemsData> { onItemsData(it) }

    lateinit var fileSystemProvider: FileSystemProvider
    lateinit var mEventSender: AnalyticsSender
    lateinit var settings: NavigationComponents

    init {
        // Injection must run before the coroutine below, because it reads the lateinit
        // fileSystemProvider.
        EventBus.component(busKey).inject(this)

        viewModelScope.launch {
            val types = listOf(FileType.PASSCARD)
            itemsSource = fileSystemProvider.itemsForPath(
                fileTypes = types,
                includeDecrypt = false,
                includeRoot = true,
                includeSubtree = true
            )
            withContext(Dispatchers.Main) {
                // LiveData only accepts observeForever on the main thread, so the call switches
                // there. The observer stays attached until onCleared removes it.
                itemsSource?.observeForever(itemsObserver)
            }
        }
    }

    private fun onItemsData(data: ItemsData) {
        when (data.status) {
            Status.LOADING -> {
                // After the first non-empty batch, further LOADING updates are ignored, but
                // SUCCESS can still rebuild the list.
                if (!awaitingItems) return
                if (data.items.isEmpty()) {
                    loadingData.postValue(true)
                    return
                }
                awaitingItems = false
                loadItems(data.items)
            }
            Status.SUCCESS -> {
                // An empty SUCCESS posts completion and leaves items and loading untouched.
                if (data.items.isEmpty()) {
                    completed.postValue(Unit)
                } else {
                    awaitingItems = false
                    loadItems(data.items)
                }
            }
            Status.ERROR -> {
                loadingData.postValue(false)
                errorMessage.postValue(fileSystemProvider.errorInfo.message)
                completed.postValue(Unit)
            }
        }
    }

    override fun onItemClick(item: FileItem, position: Int) {
        // A read-only item shows a toast and returns early, so no analytics event is sent and
        // nothing opens.
        if (item.isReadOnly()) {
            ToastUtils.show(app, RString.only_for_use)
            return
        }
        mEventSender.sendEvent()
        openItem.postValue(item)
    }

    private fun loadItems(paths: List<String>) {
        // Cancelling the previous job keeps an older, slower load from posting its list after a
        // newer one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            val items = ArrayList<LoginMatchItem>(paths.size)

            for (path in paths) {
                // Checking between paths makes cancellation take effect mid-list instead of only
                // at the end.
                ensureActive()
                // Stays empty when the path is not a passcard or no matching field holds a value.
                var totpKey = ""
                if (FileItemInfoHelper.isPasscard(path)) {
                    val passcard = PasscardDataCommon.load(path) as PasscardData

                    // Only the TOTP key is taken from the loaded passcard, so its password is
                    // blanked first.
                    passcard.password = ""
                    for (field in passcard.fields) {
                        // Only fields with type 0, 1 or 6 are checked, and the first one with the
                        // exact name and a non-blank value wins.
                        if (field.type != 0 && field.type != 1 && field.type != 6) continue
                        if (field.name != "TOTP KEY\$") continue
                        if (field.value.isBlank()) continue
                        totpKey = field.value
                        break
                    }
                }
                // Non-passcard paths are still added, each with an empty key.
                items.add(LoginMatchItem(path, true, totpKey))
            }

            // This final check stops a job cancelled during the last path from posting stale
            // results.
            ensureActive()
            loadingData.postValue(false)
            mutableItems.postValue(items)
        }
    }

    fun requestFill(item: LoginMatchItem) {
        // Only the path is sent, and the observer resolves the item data from it.
        fillRequest.postValue(FillDataRequest(item.path))
    }

    override fun onCleared() {
        super.onCleared()
        // Without this removal, the forever observer keeps this ViewModel reachable from the
        // provider's LiveData.
        itemsSource?.removeObserver(itemsObserver)
        itemsSource = null
    }

    data class FillDataRequest(val itemPath: String)
}
