package unnamed

import com.evvitia.lib_util.wearcommon.RequestData
import com.evvitia.roboform.wear.DataLayerListenerService

/**
 * Runs once the app is unlocked for a request from an authorised watch that came in while it was
 * locked: the request is then handled as if it had come in unlocked.
 */
class FullUnlockCallback(
    private val service: DataLayerListenerService,
    private val requestData: RequestData,
) : () -> Unit {
    override fun invoke() {
        service.handleEvent(requestData, false)
    }
}
