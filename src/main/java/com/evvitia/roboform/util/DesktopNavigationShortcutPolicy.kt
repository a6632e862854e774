package com.evvitia.roboform.util

/** The desktop keyboard/mouse navigation shortcuts; unnamed.NavigationShortcutResolver maps keys to them. */
object DesktopNavigationShortcutPolicy {
    enum class Action {
        BACK, FORWARD, FOCUS_ADDRESS, FIND_IN_PAGE, RELOAD, NEW_TAB, CLOSE_TAB, NEXT_TAB, PREVIOUS_TAB
    }
}
