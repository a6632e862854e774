package com.evvitia.roboform.filenavigator

/**
 * Display modes a navigator page can use. GRID_COMPACT is the list choice on tablets.
 */
enum class NavigatorPageViewType {
    GRID, LIST, CONDENSED_LIST, GRID_COMPACT
}
