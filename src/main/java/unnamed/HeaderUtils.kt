package unnamed

/** A permit to start one auto sync, taken in a given generation of the auto-sync gate. */
class HeaderUtils(val generation: Int) {
    @Volatile
    var isReleased = false
        private set

    /** Ends the sync this permit started, so the next one may start. */
    fun release() {
        isReleased = true
    }
}
