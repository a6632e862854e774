/*
 * Holds the state for filling forms from an identity file: a selected file item is decoded on a
 * background context, its fields that match the preselected items become checkable entries, and
 * the checked entries with values are later saved. setSelectedFileItem resets the state and starts
 * a decode, decodeSelectedFileItemWithPassword can rerun it, and onIdentityLoaded publishes the
 * outcome. Two counters drop stale work: decodeId discards outdated decode results, and loadId
 * discards save outcomes once another file item was chosen. Observers read the public live-data
 * fields.
 */
package com.evvitia.roboform.fillform.identity

import androidx.lifecycle.viewModelScope

import android.app.Application
import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.rffs.identity.Identity
import com.evvitia.roboform.web.TabControl
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppComponents2
import unnamed.CompositeMarkerInterface
import unnamed.CoroutineContexts
import unnamed.FieldPositionItem
import unnamed.ObjectWrapper2
import unnamed.ObservableLiveData
import unnamed.Resource
import unnamed.TabHostFragmentHolder
import androidx.lifecycle.AndroidViewModel

/**
 * The id selects the AppComponents2 entry that supplies the file system provider, and
 * selectedIdentities limits which identity fields are offered.
 */
class FillFromIdentityViewModel(
    application: Application,
    id: Long,
    selectedIdentities: ArrayList<FieldPositionItem>,
) : AndroidViewModel(application) {
    private val fileSystemProvider: FileSystemProvider?

    private val selectedIdentities: ArrayList<FieldPositionItem>

    /**
     * Working list of entries; fillItems always receives a toList copy rather than this list
     * itself.
     */
    private val fillInstances: ArrayList<FieldPositionItem> = ArrayList()
    /**
     * Bumped on every file selection; a save compares it against the value it captured when it
     * started.
     */
    private var loadId = 0L
    /**
     * Bumped on every decode request; a finished decode publishes only if this still equals its
     * captured value.
     */
    private var decodeId = 0L
    private var decodeJob: Job? = null
    private var pendingJob: Job? = null
    private var saveInProgress = false
    private val savingStatus = ObservableLiveData<Boolean>()
    val savingStatusLiveData = savingStatus
    private val fillEnabled: ObservableLiveData<Boolean> = ObservableLiveData()
    val fillEnabledLiveData = fillEnabled
    private val selectedFileItem = ObjectWrapper2<FileItem?>()
    val selectedFileItemLiveData: ObjectWrapper2<FileItem?> = selectedFileItem
    private val identityResult = ObjectWrapper2<Resource<Identity>>()
    val identityResultLiveData: ObjectWrapper2<Resource<Identity>> = identityResult
    private val loadingState = ObservableLiveData<Any>()
    val loadingStateLiveData = loadingState
    private val fillItems = ObjectWrapper2<List<FieldPositionItem>>()
    val fillItemsLiveData = fillItems
    private val fillResult = ObservableLiveData<Resource<Pair<String, Boolean>>>()
    val fillResultLiveData = fillResult
    private val pendingState = ObservableLiveData<Any>()

    init {
        val components = AppComponents2.get(id)
        val fragmentHolder = components.tabHostFragmentHolder.get() as TabHostFragmentHolder
        val holder = components.holder
        val tabControl = (holder.tabControl as CompositeMarkerInterface).get() as TabControl
        fileSystemProvider = (holder.fileSystemProvider as CompositeMarkerInterface).get() as FileSystemProvider?
        this.selectedIdentities = selectedIdentities
    }

    fun setSelectedFileItem(item: FileItem?) {
        // Bumping first makes any running save stale, and cancelling stops an old decode from
        // landing on the new item.
        loadId++
        decodeJob?.cancel()

        selectedFileItem.update(item)
        // Until a decode finishes, the identity shows as loading, the entries are empty and fill
        // stays disabled.
        identityResult.update(Resource(Status.LOADING, null, null))
        fillInstances.clear()
        fillItems.update(fillInstances.toList())
        fillEnabled.postValue(false)
        item?.let {
            // A non-null item is decoded at once; a null item just leaves the cleared state.
            decodeSelectedFileItemWithPassword("")
        }
    }

    fun decodeSelectedFileItemWithPassword(password: String) {
        decodeJob?.cancel()
        decodeId++
        val decodeId = this.decodeId
        // With no selection or a folder, it returns without a new job, after the previous job was
        // already cancelled.
        val selectedFileItem = this.selectedFileItem.current() as FileItem?
        if (selectedFileItem == null || selectedFileItem.fileType == FileType.FOLDER) return

        decodeJob = this.viewModelScope.launch {
            // A null from here, for example when fileSystemProvider is null, ends the job without
            // touching state.
            val result = withContext(CoroutineContexts.background) {
                fileSystemProvider?.decodeIdentity(selectedFileItem, password)
            } ?: return@launch
            // A newer decode request replaces this one
            if (decodeId == this@FillFromIdentityViewModel.decodeId) {
                onIdentityLoaded(result)
            }
        }
    }

    /**
     * Returns early unless a file item and decoded identity data exist. Only checked entries with
     * a non-null instance value become (field name, value) pairs: three checked entries, one with
     * a null value, give two pairs.
     */
    suspend fun performSaveFillInstancesAndFillForms(fillAfterSave: Boolean) {
        val fillResult = fillResult
        val savingStatus = savingStatus
        val fillInstances = fillInstances
        val selectedFileItem = this.selectedFileItem.current() as FileItem? ?: return
        val identityResource = identityResult.current() as Resource<Identity>? ?: return
        val identity: Identity = identityResource.data ?: return
        val startLoadId = loadId
        val updatedFields: MutableList<Pair<String, String>> = fillInstances.filter { it.checked }
            .mapNotNull {
                val fillValue = it.instance.value
                fillValue?.let { value ->
                    val fillField = it.field
                    Pair(fillField.name, value)
                }
            }.toMutableList()

        saveInProgress = true
        savingStatus.setValue(true)
        try {
            withContext(CoroutineContexts.background) {
                saveFillInstancesAndFillForms(
                    identity,
                    updatedFields,
                )
            }
            // Results for a file item that is no longer selected are dropped
            if (startLoadId == loadId) {
                // Records the current checks as the saved ones.
                fillInstances.forEach { it.savedChecked = it.checked }
                fillResult.setValue(
                    Resource(Status.SUCCESS, Pair(selectedFileItem.path, fillAfterSave), null)
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it is not reported as an error.
            throw e
        } catch (e: Throwable) {
            if (startLoadId == loadId) {
                fillResult.setValue(
                    Resource(Status.ERROR, null, e)
                )
            }
        } finally {
            // Runs on success, error and cancellation alike, so the saving flag never stays set.
            saveInProgress = false
            savingStatus.setValue(false)
        }
    }

    /**
     * The result is published even without data, such as an error, but entries are rebuilt only
     * from data: one new entry per identity field equal to some preselected item's field, in the
     * identity's order.
     */
    private fun onIdentityLoaded(result: Resource<Identity>) {
        val identity = result.data
        identityResult.update(result)
        if (identity == null) return

        fillInstances.clear()
        fillInstances.addAll(
                identity.content.fields.asSequence()
                        .filter { field -> selectedIdentities.any { it.field == field } }
                        .map { field -> FieldPositionItem(field) }
                        .toList())
        fillItems.update(fillInstances.toList())
        fillEnabled.postValue(false)
    }

    /**
     * Called on the background context with the identity and the collected pairs.
     */
    private fun saveFillInstancesAndFillForms(
        identity: Identity,
        updatedFields: List<Pair<String, String>>
    ) {

    }
}
