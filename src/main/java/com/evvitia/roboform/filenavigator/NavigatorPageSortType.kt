/*
 * Defines three fixed sort choices: alphabetic, popular and recent.
 */
package com.evvitia.roboform.filenavigator

enum class NavigatorPageSortType {
    ALPHABETIC,
    POPULAR,
    RECENT,
}
