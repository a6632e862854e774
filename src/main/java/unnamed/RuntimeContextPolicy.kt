package unnamed

import com.evvitia.roboform.web.download.AppDownloadState

/** When a download's request context (cookies, headers) must be loaded to carry it on. */
object RuntimeContextPolicy {
    /** True for a download that needs its context and has not reached an end state yet. */
    @JvmStatic
    fun shouldLoadRuntimeContext(state: AppDownloadState, requiresRuntimeContext: Boolean): Boolean =
        requiresRuntimeContext && state != AppDownloadState.COMPLETED &&
            state != AppDownloadState.FAILED && state != AppDownloadState.CANCELED
}
