package com.evvitia.roboform.web

/** Which window.open() calls of a page may open a window. */
object PopupPolicy {
    /** Popups opened within the last 30 seconds that still allow one more. */
    private const val MAX_RECENT_POPUPS = 3

    /** Only on a user gesture, one popup at a time, and not more than a few in half a minute. */
    @JvmStatic
    fun isAllowed(isUserGesture: Boolean, hasOpenPopup: Boolean, recentPopupCount: Int): Boolean =
        isUserGesture && !hasOpenPopup && recentPopupCount < MAX_RECENT_POPUPS
}
