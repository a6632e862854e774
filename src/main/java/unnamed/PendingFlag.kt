package unnamed

/** A flag set while something waits to be done once (a tab's start page still to be shown). */
class PendingFlag {
    @Volatile
    var isPending: Boolean = true
}
