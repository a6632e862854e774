/*
 * Drives an identity fill-form screen: it loads identities from the repository, selects and
 * decodes one, turns its groups into a flat list of fill instances, and emits a fill request
 * carrying the identity path. Selection, decoding and list building form a chain: setSelectedItem
 * starts decodeSelectedItem, and its success result calls buildFillInstances. State is exposed
 * through subjects, while the mutable fillInstances list is shared by the decode callback, the
 * check handler and the background save in applyFill. Loading starts only when refresh is called,
 * and dispose cancels the stored load, decode and submit subscriptions.
 */
package com.evvitia.roboform.fillform.identity

import android.content.Context
import com.evvitia.lib_util.model.Resource
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.filefragments.identity.repository.IdentityRepository
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.fillform.identity.item.FillInstanceItem
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.rffs.exceptions.DecodeException
import com.evvitia.roboform.rffs.identity.Identity
import com.evvitia.roboform.rffs.identity.editor.IdentityEditor
import com.evvitia.roboform.util.rx.background
import com.evvitia.roboform.util.rx.subscribeIo
import com.evvitia.roboform.util.rx.subscribeSingleIo
import com.evvitia.roboform.util.rx.unsubscribeIfActive
import rx.Completable
import rx.Observable
import rx.Single
import rx.Subscriber
import rx.Subscription
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

class IdentityFillFormController(
    context: Context,
    private val identityRepository: IdentityRepository
) {

    private var loadSubscription: Subscription? = null
    private var decodeSubscription: Subscription? = null
    private var submitSubscription: Subscription? = null
    private val appContext: Context = context

    private val progressSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val selectedItemSubject: BehaviorSubject<FileItem?> = BehaviorSubject.create()
    private val identityListSubject: BehaviorSubject<Resource<List<FileItem>>> =
        BehaviorSubject.create()
    private val decodedIdentitySubject: BehaviorSubject<Resource<Identity>> = BehaviorSubject.create()
    private val changedPositionSubject: BehaviorSubject<Int> = BehaviorSubject.create()
    private val fillInstancesSubject: BehaviorSubject<List<FillInstanceItem>> = BehaviorSubject.create()
    private val fillFormRequestSubject: PublishSubject<Resource<String>> = PublishSubject.create()
    /**
     * Holds group header rows, each followed by that group's instance rows; this same list object
     * is what fillInstancesSubject emits, so observers see later in-place edits.
     */
    private val fillInstances: ArrayList<FillInstanceItem> = ArrayList()

    private fun hasCheckedItems(): Boolean {
        return fillInstances.any {
            it.isSelected
        }
    }

    private fun emitFillInstances() {
        fillInstancesSubject.onNext(fillInstances)
    }

    private fun loadIdentities() {
        unsubscribeIfActive(loadSubscription)
        // Each call replaces the previous load subscription; LOADING, SUCCESS and ERROR map to the
        // progress flag and the identity list, and a null resource or status matches no branch.
        loadSubscription = subscribeIo(identityRepository.observeIdentities())
            .subscribe(object : Subscriber<Resource<List<FileItem>?>?>() {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                    setProgress(false)
                    publishIdentityList(Resource.error(emptyList(), e))
                }

                override fun onNext(resource: Resource<List<FileItem>?>?) {
                    when (resource?.status) {
                        Status.LOADING ->
                            setProgress(true)
                        Status.SUCCESS -> {
                            setProgress(false)
                            updateIdentityList(resource.data ?: emptyList())
                        }
                        // An error resource without a throwable is still published as an error,
                        // using IllegalStateException.
                        Status.ERROR -> {
                            setProgress(false)
                            publishIdentityList(
                                Resource.error(
                                    emptyList(),
                                    resource.error ?: IllegalStateException()
                                )
                            )
                        }
                    }
                }
            })
    }

    private fun applyFill() {
        setProgress(true)
        val operation = Completable.fromCallable {
            val identity = decodedIdentitySubject.value.data
            val editor = IdentityEditor(identity)
            // Each checked instance row writes its value under its group's name into the editor
            // for the decoded identity.
            fillInstances.forEach {
                if (it.type == FillInstanceItem.Type.INSTANCE && it.isChecked) {
                    editor.setValue(
                        it.group.name, it.instance?.value
                    )
                }
            }
            // save runs inside the background callable, so a failure there reaches the error
            // callback and emits an error fill request.
            editor.save()
        }.doOnCompleted {
            // saveFinalChecked runs only after the save completes, not when it fails.
            fillInstances.forEach { item ->
                item.saveFinalChecked()
            }
        }
        background(operation)
            .doAfterTerminate {
                // Progress is cleared after the terminal callback, on success and on error alike.
                setProgress(false)
            }
            .subscribe({
                // The request carries the selected item's Path, or an empty string when there is
                // no selection or no Path.
                emitFillRequest(Resource.success(selectedItemSubject.value?.Path ?: ""))
            }, {
                emitFillRequest(Resource.error(null, it))
            })
    }

    private fun cancelSubscriptions() {
        unsubscribeIfActive(loadSubscription)
        unsubscribeIfActive(decodeSubscription)
        unsubscribeIfActive(submitSubscription)
    }

    fun observeFillInstances(): Observable<List<FillInstanceItem>> {
        return fillInstancesSubject
    }

    fun observeIdentityList(): Observable<Resource<List<FileItem>>> {
        return identityListSubject
    }

    fun observeProgress(): Observable<Boolean> {
        return progressSubject
    }

    fun observeSelectedItem(): Observable<FileItem?> {
        return selectedItemSubject
    }

    fun dispose() {
        cancelSubscriptions()
    }

    fun fillForm() {
        // With no selected item nothing happens; otherwise there are three cases: no decoded value
        // yet retries decoding with an empty password, any row marked selected saves edits first,
        // and otherwise the fill request goes out at once.
        val item = selectedItemSubject.value ?: return
        if (decodedIdentitySubject.value == null) {
            // decode first
            decodeSelectedItem("")
        } else if (hasCheckedItems()) {
            // apply fill
            applyFill()
        } else {
            // nothing to save, request fill directly
            emitFillRequest(Resource.success(item.Path ?: ""))
        }
    }

    fun refresh() {
        loadIdentities()
    }

    private fun updateIdentityList(items: List<FileItem>) {
        publishIdentityList(Resource.success(items))

        // An empty list clears the selection; otherwise the current selection is kept if the new
        // list contains it, else a default is picked and decoded.
        if (items.isEmpty()) {
            selectedItemSubject.onNext(null)
        } else {
            val selectedItem = selectedItemSubject.value
            if (selectedItem == null || !items.contains(selectedItem)) {
                setSelectedItem(pickDefaultItem(items))
            }
        }
    }

    private fun publishIdentityList(res: Resource<List<FileItem>>) {
        identityListSubject.onNext(res)
    }

    fun observeFillRequests(): Observable<Resource<String>> {
        return fillFormRequestSubject
    }

    private fun pickDefaultItem(items: List<FileItem>): FileItem {
        val priorityPath = Preferences.getPriorityIdentityPath(appContext)
        // Prefers the item whose Path equals the stored priority path and otherwise takes the last
        // one, so A, B, C with no match gives C; callers pass a non-empty list, since last throws
        // on an empty one.
        return items.find { it.Path == priorityPath } ?: items.last()
    }

    private fun setSelectedItem(item: FileItem) {
        selectedItemSubject.onNext(item)
        // Every new selection is first decoded with an empty password; decodeWithPassword retries
        // with a supplied one.
        decodeSelectedItem("")
    }

    fun selectItem(fileItem: FileItem) {
        setSelectedItem(fileItem)
    }

    private fun decodeSelectedItem(password: String) {
        // Cancelling the previous decode stops an older, slower decode from overwriting the result
        // for the newly selected item.
        unsubscribeIfActive(decodeSubscription)
        publishDecodedIdentity(Resource.loading(null))
        // Rows are cleared and emitted empty before decoding, so the previous identity's rows are
        // not shown while loading.
        fillInstances.clear()
        emitFillInstances()
        // With no selection the loading state stays published and no decode runs.
        val item = selectedItemSubject.value ?: return
        val decodeOperation = Single.fromCallable {
            // A file item that is not an Identity makes this cast throw, and the error callback
            // publishes it.
            val identity = PasscardDataCommon.fromFileItem(item) as Identity
            val decodeResult = identity.decode(password)
            DecodeResultPair(identity, decodeResult)
        }
        decodeSubscription = subscribeSingleIo(decodeOperation)
            .subscribe({ (identity, decodeResult) ->
                when (decodeResult) {
                    // Any result other than SUCCESS is published as a DecodeException carrying
                    // that result.
                    PasscardDataCommon.DecodeResult.SUCCESS ->
                        publishDecodedIdentity(Resource.success(identity))
                    else ->
                        publishDecodedIdentity(Resource.error(null, DecodeException(decodeResult)))
                }
            }, {
                publishDecodedIdentity(Resource.error(null, it))
            })
    }

    fun decodeWithPassword(password: String) {
        decodeSelectedItem(password)
    }

    /**
     * Works like a radio group: clicking an unchecked row sets every non-header row of the same
     * group to whether the clicked instance matches its value, and a row that is already checked
     * is ignored. Only rows whose state changes emit their index, so if row 3 was checked and only
     * row 5 matches, positions 3 and 5 are emitted.
     */
    fun onInstanceChecked(checkedItem: FillInstanceItem) {
        if (checkedItem.isChecked)
            return

        for (i in fillInstances.indices) {
            val item = fillInstances[i]

            if (item.type != FillInstanceItem.Type.GROUP_NAME) {
                if (item.group.name == checkedItem.group.name) {
                    // When the clicked row has no instance the result is false, which unchecks
                    // every row in the group.
                    val isChecked =
                        checkedItem.instance?.matches(item.instance?.value) ?: false
                    if (item.isChecked != isChecked) {
                        item.isChecked = isChecked
                        changedPositionSubject.onNext(i)
                    }
                }
            }
        }
    }

    fun observeChangedPositions(): Observable<Int> {
        return changedPositionSubject
    }

    private fun emitFillRequest(res: Resource<String>) {
        fillFormRequestSubject.onNext(res)
    }

    private fun publishDecodedIdentity(res: Resource<Identity>) {
        // Rows are rebuilt only when the resource carries an identity; loading and error results
        // leave the list as decodeSelectedItem cleared it.
        val identity = res.data
        decodedIdentitySubject.onNext(res)
        if (identity != null) {
            buildFillInstances(identity)
        }
    }

    fun observeDecodedIdentity(): Observable<Resource<Identity>> {
        return decodedIdentitySubject
    }

    private fun buildFillInstances(identity: Identity) {
        fillInstances.clear()
        // Hidden groups are skipped; each visible group adds a header row and then one row per
        // instance, so group A with 2 instances and group B with 1 give 5 rows.
        if (identity.hasGroups) {
            val groups = identity.groups
            for (group in groups) {
                if (group.isHidden) continue
                fillInstances.add(
                    FillInstanceItem.fromGroup(group)
                )
                group.instances.forEach {
                    fillInstances.add(
                        FillInstanceItem.fromInstance(it)
                    )
                }
            }
        }
        emitFillInstances()
    }

    private fun setProgress(value: Boolean) {
        progressSubject.onNext(value)
    }

    /**
     * Carries the identity and its decode result from the background callable to the subscriber,
     * which destructures it.
     */
    internal data class DecodeResultPair(val identity: Identity, val result: PasscardDataCommon.DecodeResult)
}
