package unnamed

import android.content.Context
import com.evvitia.roboform.sync.fragments.ConfirmationFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import kotlinx.coroutines.Job
import kotlin.coroutines.coroutineContext

/**
 * One page of the sync confirmation request screen (shared, company or emergency requests). It
 * loads its items through [loader], collects the user's answers through [complete], and hands on
 * to the controller's next state once every item is answered.
 */
abstract class ConfirmationState(
    @JvmField val activity: ProtectedFragmentsActivity,
    @JvmField val controller: ConfirmationStateController,
    private val loader: suspend () -> List<*>,
    @JvmField val titleRes: Int
) {
    @JvmField val context: Context = activity
    @JvmField var actionHandler: ConfirmationActionListener? = null
    @JvmField var listener: ResettableState? = null
    @JvmField var handle: StateHandle? = null
    private val stateData = StateData()

    fun getStateData(): StateData = stateData

    /** Loads the items and shows the title; a state with nothing to confirm moves straight on. */
    suspend fun show(fragment: ConfirmationFragment) {
        val items = loader()
        stateData.items.clear()
        stateData.items.addAll(items)
        stateData.answered.clear()
        handle = StateHandle(this, coroutineContext[Job])
        if (items.isEmpty()) {
            controller.notifyStateChanged()
            return
        }
        activity.supportActionBar?.setTitle(titleRes)
    }

    /** The item at position was answered; once all are, the controller moves to the next state. */
    fun complete(position: Int) {
        stateData.answered.add(position)
        if (stateData.isDone()) {
            controller.notifyStateChanged()
        }
    }

    class StateData {
        @JvmField val items: MutableList<Any?> = ArrayList()
        @JvmField val answered: MutableSet<Int> = HashSet()

        fun isDone(): Boolean = answered.size >= items.size
    }
}
