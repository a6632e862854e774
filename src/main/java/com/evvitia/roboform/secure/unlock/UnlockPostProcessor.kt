package com.evvitia.roboform.secure.unlock

/**
 * The checks that follow an unlock (auth, 2FA, connection). While they run, the lock screen
 * ignores unlock completion (LockActivity.onSecureProtectionDone); once they have completed, the
 * lock screen does not proceed a second time.
 */
object UnlockPostProcessor {

    /** What a failed check leads to: the processor relocks by itself, or reports to the lock screen. */
    enum class Mode { SELF_RELOCK, REPORT_TO_UI }

    @Volatile
    private var processing = false

    @Volatile
    private var completed = false

    @JvmStatic
    fun isProcessing(): Boolean = processing

    @JvmStatic
    fun isCompleted(): Boolean = completed

    /** Runs [checks] as the post-unlock processing: processing while it runs, completed after it returns. */
    suspend fun <T> track(checks: suspend () -> T): T {
        processing = true
        completed = false
        try {
            val result = checks()
            completed = true
            return result
        } finally {
            processing = false
        }
    }
}
