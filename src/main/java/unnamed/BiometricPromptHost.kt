/*
 * Hosts one biometric prompt session for a fragment: it watches the fragment's view lifecycle and
 * the activity's configuration, opens a session in authenticate, and posts the prompt's
 * authenticate call to the main handler. A pending result id in SessionState marks a result still
 * owed; beginSession hands it out as a ResumedStateCheck, while pause, stop, destroy or a
 * configuration change clear it, mostly through reset, which cancels the prompt and invokes
 * cancelCallback. The companion fields are shared by all hosts, and generationCounter also serves
 * as the lock guarding pendingResultId.
 */
package unnamed

import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.evvitia.roboform.secure.BiometricPromptSession
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref

/**
 * Must be created once the fragment's view exists, because construction reads viewLifecycleOwner
 * and requireActivity; the init block registers the host with both at once.
 */
class BiometricPromptHost(
    val activity: androidx.fragment.app.Fragment,
    val cancelCallback: CancelCallback
) : DefaultLifecycleObserver, ComponentCallbacks {
    /**
     * Captured once; authenticate compares it with the fragment's current view lifecycle owner, so
     * a host built for an older view never starts a prompt.
     */
    val lifecycle: LifecycleOwner = activity.viewLifecycleOwner
    val context: androidx.fragment.app.FragmentActivity = activity.requireActivity()
    /**
     * Copied so it stays fixed; onConfigurationChanged always compares against this
     * construction-time snapshot, not against the previous configuration.
     */
    val initialConfig = Configuration(context.resources.configuration)
    /**
     * Snapshot of the shared counter; isSessionValid fails once the counter no longer equals this
     * value.
     */
    var sessionGeneration: Long = generationCounter.get()
    var activePrompt: BiometricPromptCompat? = null
    var pendingShowRunnable: Runnable? = null
    var pendingResumeAction: PendingAction? = null
    var cancelAction: ResetFlagAction? = null
    val state = SessionState()

    init {
        lifecycle.lifecycle.addObserver(this)
        context.registerComponentCallbacks(this)
    }

    /**
     * Returns a check only while a result is pending, adding this host to activeHosts; otherwise
     * returns null.
     */
    fun beginSession(): ResumedStateCheck? {
        state.pendingResultId?.let {
            activeHosts += this
            return ResumedStateCheck(this, it, sessionGeneration)
        }
        return null
    }

    fun isSessionValid(generation: Long): Boolean =
        sessionGeneration == generationCounter.get() &&
                state.isCurrent(generation)

    fun authenticate(priKey: String,
                     sc: ActionTarget,
                     operation: BiometricPromptSession.Operation) {
        val immediate = operation == BiometricPromptSession.Operation.UNLOCK
        val lifecycleOwner = activity.viewLifecycleOwnerLiveData.value

        // For UNLOCK, a prompt is only started while the vault session is not unlocked.
        if (lifecycleOwner === lifecycle &&
            activity.isResumed &&
            state.pendingResultId == null &&
            (!immediate || !SessionManager.getInstance().isUnlocked)) {
            // A non-empty entry for this activity means no new prompt is started.
            val active = pendingPrompts[context]

            if (active == null || active.isEmpty()) {
                // Only a newly opened session shows a prompt
                var newSessionId: Long? = null
                // If a session is already open, newSessionId stays null and nothing is shown, so
                // repeated calls while a prompt is up are ignored.
                if (state.sessionId == null) {
                    state.pendingCallbacks.clear()
                    state.sessionId = ++state.idCounter
                    state.pendingResultId = null
                    state.finished = false
                    newSessionId = state.sessionId
                }
                newSessionId?.let { seasonId ->
                    sessionGeneration = generationCounter.get()
                    activeHosts += this
                    val prompt = BiometricPromptCompat(
                        PromptConfig(activity.requireActivity()).apply {
                            title = priKey
                            prepare()
                        }
                    )
                    activePrompt = prompt
                    // The same flag object is shared by the cancel action and the subscription.
                    val ref = Ref.BooleanRef()
                    cancelAction = ResetFlagAction(ref, sc, 1)
                    // Shows the prompt while this session is still open (UNLOCK and ENROLL both
                    // start authentication); the timeout subscription hears its events. The older
                    // engine's task (AuthenticateTask) drives a BiometricAuthController instead.
                    val subscription = TimeoutSubscription(this, seasonId, ref, sc)
                    // The runnable clears its own reference first, so onPause no longer treats the
                    // show as pending; it then rechecks the session id because reset may have
                    // closed the session in between.
                    pendingShowRunnable = Runnable {
                        pendingShowRunnable = null
                        if (state.isCurrent(seasonId)) prompt.authenticate(subscription)
                    }.apply {
                        // UNLOCK waits DELAY_MS (250 ms); other operations post with zero delay,
                        // which still defers the show to a later main-loop turn where reset can
                        // remove it.
                        mainHandler.postDelayed(this, if (immediate) DELAY_MS else 0L)
                    }
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // For example, rotating away from the starting orientation resets, but rotating back gives
        // a zero diff against the snapshot and keeps the session.
        if (initialConfig.diff(newConfig) != 0)
            reset()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Reset runs first; the observer and component callbacks are removed afterwards, so the
        // host gets no later events.
        reset()
        owner.lifecycle.removeObserver(this)
        context.unregisterComponentCallbacks(this)
    }

    override fun onLowMemory() = Unit

    override fun onPause(owner: LifecycleOwner) {
        // A prompt that was posted but not yet shown is dropped when the fragment pauses.
        if (pendingShowRunnable != null)
            reset()
        // If reset ran just above, pendingResultId is already null here, so cancelCallback is not
        // invoked a second time.
        synchronized(generationCounter) {
            val fromState = state.pendingResultId != null
            state.pendingResultId = null
            fromState
        }.takeIf {
            it
        }?.let {
            activeHosts -= this
            cancelCallback.invoke()
        }
    }

    fun reset() {
        // Reads and clears the pending result under the same lock that onPause uses.
        val mode = synchronized(generationCounter) {
            val checked = state.pendingResultId != null
            state.pendingResultId = null
            return@synchronized checked
        }
        // The open-session branch always calls cancelCallback; the other branch calls it only when
        // a result was pending.
        val stateful = state.sessionId != null
        state.sessionId = null
        state.pendingCallbacks.clear()
        state.finished = false

        if (stateful) {
            // Fields are cleared before prompt.cancel and the callbacks run, so a reset re-entered
            // from them finds no open session.
            val prompt = activePrompt
            pendingShowRunnable?.let {
                mainHandler.removeCallbacks(it)
            }
            pendingShowRunnable = null
            pendingResumeAction = null
            activePrompt = null
            activeHosts -= this
            val cancel = cancelAction
            cancelAction = null

            prompt?.cancel()
            cancel?.invoke()
            cancelCallback.invoke()
        } else {
            activeHosts -= this
            if (mode)
                cancelCallback.invoke()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        if (lifecycle.lifecycle.currentState
                .isAtLeast(Lifecycle.State.RESUMED)) {
            // Cleared before invoking, so the action can set a new pending action without it being
            // overwritten.
            val pending = pendingResumeAction

            pendingResumeAction = null
            pending?.invoke()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Keeps a running session while the fragment is neither removed nor has its state saved
        if (!state.pendingCallbacks.isEmpty() &&
            !activity.isRemoving &&
            !activity.isStateSaved) return

        // Reached when no callbacks are waiting, or when the fragment is being removed or has
        // saved its state.
        reset()
    }

    companion object {
        private const val DELAY_MS = 250L

        /**
         * Weak keys let an activity's entry go once the activity is collected.
         */
        val pendingPrompts = WeakHashMap<androidx.fragment.app.FragmentActivity, Map<*, *>>()

        val mainHandler = Handler(Looper.getMainLooper())

        /**
         * Plain set shared by all hosts; a host joins when a session opens or a result is handed
         * out, and leaves on reset or pause.
         */
        val activeHosts = mutableSetOf<BiometricPromptHost>()

        /**
         * Serves both as the value each host's generation is compared against and as the lock for
         * pendingResultId.
         */
        val generationCounter = AtomicLong()

        /** Runs [action] at once on the main thread, otherwise posts it to [mainHandler]. */
        @JvmStatic
        fun runOnMainThread(action: Runnable) {
            if (Looper.myLooper() == Looper.getMainLooper()) action.run() else mainHandler.post(action)
        }
    }
}
