package unnamed

/**
 * Logs a failed startup step with the time it ran, e.g. "App.onCreate X after " + 12 + " ms".
 */
object TraceFailures {
    @JvmStatic
    fun log(prefix: String, elapsedMs: Long, suffix: String, t: Throwable) {
        StartupTrace.logError(prefix + elapsedMs + suffix, t)
    }
}
