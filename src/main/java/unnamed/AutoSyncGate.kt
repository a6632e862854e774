package unnamed

import java.util.concurrent.atomic.AtomicReference

/**
 * Whether auto sync is on (read once from the stored setting, then kept in memory) and which sync
 * holds the start permit ([HeaderUtils]); a new permit is granted only when the last one is released.
 */
class AutoSyncGate {

    class State(val generation: Int, val volume: HeaderUtils?)

    @JvmField
    val Lock = AtomicReference(State(0, null))

    private var enabled: Boolean? = null

    @Synchronized
    fun isEnabled(readPersisted: () -> Boolean): Boolean = enabled ?: readPersisted().also { enabled = it }

    /** A change starts a new generation, so permits asked for before it are refused. */
    @Synchronized
    fun updateEnabled(value: Boolean) {
        if (enabled != value) {
            enabled = value
            val current = Lock.get()
            Lock.set(State(current.generation + 1, current.volume))
        }
    }

    fun tryStart(permit: HeaderUtils): Boolean {
        val current = Lock.get()
        if (current.generation != permit.generation) return false
        if (current.volume?.isReleased == false) return false
        return Lock.compareAndSet(current, State(current.generation, permit))
    }

    /** Whether [permit] still holds the start (RFlibSync checks it under Preferences.lock before the native start). */
    fun isUseSpecifiedEverywhereServer(permit: HeaderUtils): Boolean = Lock.get().let {
        it.generation == permit.generation && it.volume === permit }
}
