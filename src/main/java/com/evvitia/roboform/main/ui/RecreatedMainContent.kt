package com.evvitia.roboform.main.ui

/**
 * What MainActivity puts back on screen once it is unlocked: the tab selector that was showing,
 * the current tab when no tab host is attached, or whatever is already there.
 */
enum class RecreatedMainContent {
    TAB_SELECTOR, CURRENT_TAB, KEEP_CURRENT_CONTENT
}
