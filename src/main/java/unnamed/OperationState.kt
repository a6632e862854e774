package unnamed

import com.evvitia.lib_util.model.Resource
import com.evvitia.lib_util.model.Status

/**
 * The states a screen's long operation reports through a Resource live value. Resource equality
 * goes by status (and data for SUCCESS), so `when (resource) { OperationState.SuccessState -> }`
 * matches any data-less success.
 */
object OperationState {
    @JvmField
    val SuccessState = Resource<Any?>(Status.SUCCESS, null, null)

    @JvmField
    val LoadingState = Resource<Any?>(Status.LOADING, null, null)
}
