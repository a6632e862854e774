/*
 * Handles one delivery of a key-to-encoded-passkey map for the web page model. It picks the
 * entries named in keys, decodes each into stored passkey records and groups them by user id. It
 * then rebuilds the model's pending list as a title row per user followed by that user's items,
 * and publishes a copy with loading turned off. If no key matches, it instead fires and drops the
 * pending sign-in callback.
 */
package unnamed

import com.evvitia.lib_util.wearcommon.passkeys.PasskeyHelper
import com.evvitia.roboform.main.ui.webpagefragment.WebPageViewModel
import com.evvitia.roboform.passkeyservice.adapter.PasskeyViewHolderType
import com.evvitia.roboform.passkeyservice.vm.PasskeyItem
import kotlin.jvm.internal.Ref

class PasskeyMapObserver(
    private val cancelledRef: Ref.BooleanRef,
    private val liveData: androidx.lifecycle.LiveData<Map<String, String>>,
    private val keys: List<String>,
    private val fragment: WebPageViewModel,
) : ChangeListener {
    override fun onChanged(obj: Any?) {
        val map = obj as Map<String, String>
        // A set cancelled flag makes the call return before the observer is touched or any state
        // changes.
        if (cancelledRef.element) return
        // Only the first delivered value is handled.
        liveData.k(this)
        val keyList = keys
        // Insertion order follows keys, not the map, so the output order is fixed by the caller's
        // list.
        val matched = LinkedHashMap<String, String>()
        for (next in keyList) {
            val str = map[next]
            if (str != null) {
                matched[next] = str
            }
        }
        val model = fragment
        val pendingItems = model.pendingItems
        val events = model.uiEvents
        // The list is cleared before both branches, so a no-match result also leaves it empty.
        pendingItems.clear()
        if (matched.isEmpty()) {
            // The callback field is nulled before it is invoked, so it can fire at most once even
            // if invoked code triggers another delivery.
            val callback = model.passkeySignInCallback
            model.passkeySignInCallback = null
            callback?.invoke(null)
            events.isLoading.update(false)
        } else {
            // Group the decoded passkeys by user id.
            val grouped = LinkedHashMap<String, ArrayList<PasskeyItem>>()
            for ((key, encoded) in matched) {
                // Entries that fail to decode or have no record list are skipped without error.
                val storedData = PasskeyHelper.decodePasskeysStoredData(encoded)
                if (storedData != null) {
                    val storedList = storedData.getPasskeyStoredDataList()
                    if (storedList != null) {
                        for (data in storedList) {
                            val userID = data.getUserID()
                            // Records from different keys that share a user id land in the same
                            // group, and groups keep the order in which each user id was first
                            // seen.
                            val list = grouped.getOrPut(userID) { ArrayList<PasskeyItem>() }
                            var userSpecifiedKeyName = data.getUserSpecifiedKeyName()
                            // Without a user-given name, the generic passkey title string is
                            // shown.
                            if (userSpecifiedKeyName == null) {
                                userSpecifiedKeyName = model.appContext
                                    .getString(StringIds.cm_Passkey_Title)
                            }
                            val creationDateEpochSeconds = data.getCreationDateEpochSeconds()
                            // Every item starts as ITEM_TOP; its real position type is set below
                            // once the group size is known.
                            list.add(
                                PasskeyItem(
                                    PasskeyViewHolderType.ITEM_TOP,
                                    key,
                                    userSpecifiedKeyName,
                                    creationDateEpochSeconds,
                                    data
                                )
                            )
                        }
                    }
                }
            }
            // Each group gets a title row followed by its items, typed by position.
            for ((key2, arr) in grouped) {
                pendingItems.add(PasskeyItem(PasskeyViewHolderType.MATCHING_TITLE, title = key2))
                // For example, a group of 1 gives ITEM_SINGLE, 2 gives TOP, BOTTOM, and 4 gives
                // TOP, MIDDLE, MIDDLE, BOTTOM.
                when (arr.size) {
                    0 -> {}
                    1 -> {
                        arr[0].setViewHolderType(PasskeyViewHolderType.ITEM_SINGLE)
                        pendingItems.add(arr[0])
                    }

                    2 -> {
                        for ((i, item) in arr.withIndex()) {
                            item.setViewHolderType(
                                if (i == 0) PasskeyViewHolderType.ITEM_TOP else PasskeyViewHolderType.ITEM_BOTTOM
                            )
                            pendingItems.add(arr[i])
                        }
                    }

                    else -> {
                        for ((i2, item2) in arr.withIndex()) {
                            item2.setViewHolderType(
                                if (i2 == 0) PasskeyViewHolderType.ITEM_TOP else if (i2 + 1 == arr.size) PasskeyViewHolderType.ITEM_BOTTOM else PasskeyViewHolderType.ITEM_MIDDLE
                            )
                            pendingItems.add(arr[i2])
                        }
                    }
                }
            }
            ClientTelemetry.addTelemetryFeature(events.telemetryFeature)
            // A copy is published, so later clears of pendingItems do not change what observers
            // already hold.
            events.items.update(ArrayList(pendingItems))
            events.isLoading.update(false)
        }
    }
}
