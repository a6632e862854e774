package unnamed

import com.evvitia.roboform.R
import com.evvitia.roboform.emergencydata.data.EmergencyDownloadTestatorDataItem
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyDownloadTestatorDataFragment

/**
 * Shows on EmergencyDownloadTestatorDataFragment the download view model's state of index kind:
 * 0 the testator's title, 1 the items, 2 a row's new state, 3 nothing to download, 4 an error,
 * 5 loading.
 */
class DownloadTestatorDataObserver(
    private val fragment: EmergencyDownloadTestatorDataFragment,
    private val kind: Int
) : Callback4 {

    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> fragment.binding.titleText.text = value as String?
            1 -> {
                @Suppress("UNCHECKED_CAST")
                fragment.adapter?.setItems(value as List<EmergencyDownloadTestatorDataItem>)
            }
            2 -> {
                val change = value as ItemStateData
                change.item.state = change.state
                fragment.adapter?.notifyItemChanged(change.position)
            }
            3 -> ToastHelper.showShortRes(fragment.context, R.string.emergency_access_download_empty_view_message)
            4 -> ToastHelper.showShortToast(fragment.context, value as String?)
            else -> fragment.setActivityFlag(value as Boolean? ?: false)
        }
        return Unit
    }
}
