package com.evvitia.roboform.util.localehelper

/**
 * A change of the app's focus while it shares the screen in multi-window mode.
 */
enum class MultiWindowFocusEvent {
    GAINED,
    LOST
}
