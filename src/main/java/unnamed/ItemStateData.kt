package unnamed

import com.evvitia.lib_util.recyclerview.RecyclerViewItemState
import com.evvitia.roboform.emergencydata.data.EmergencyDownloadTestatorDataItem

/**
 * A testator item's row changed state (downloading, ready again), at its position in the list
 * (EmergencyDownloadTestatorDataViewModel's itemState).
 */
data class ItemStateData(
    val item: EmergencyDownloadTestatorDataItem,
    val state: RecyclerViewItemState,
    val position: Int
)
