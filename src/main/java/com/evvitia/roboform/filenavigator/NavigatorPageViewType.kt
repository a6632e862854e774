package com.evvitia.roboform.filenavigator

/**
 * Display modes a navigator page can use.
 */
enum class NavigatorPageViewType {
    GRID, LIST, CONDENSED_LIST
}
