/*
 * Commands for the top bar: toolbar transparency, whether the bar, search and back button are
 * shown, and the menu.
 */
package com.evvitia.roboform.main.router

interface TopNavigationCommands {
    fun setToolbarAlpha(alpha: Float)
    fun setTopBarVisible(visible: Boolean)
    fun setSearchEnabled(enabled: Boolean)
    fun setSearchVisible(visible: Boolean)
    fun setBackVisible(visible: Boolean)
    fun showMenu()
    fun hideMenu()
}
