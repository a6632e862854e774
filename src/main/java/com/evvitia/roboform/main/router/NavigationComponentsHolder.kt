/*
 * Holds the top navigation commands and two file item command listeners, so that one component can
 * register them and others can fetch them later. Each setter replaces the previous value.
 */
package com.evvitia.roboform.main.router

import com.evvitia.roboform.listableitems.filelist.FileItemCommandsListener

class NavigationComponentsHolder {
    private var topNavigationCommands: TopNavigationCommands? = null
    private var primaryListener: FileItemCommandsListener? = null
    private var secondaryListener: FileItemCommandsListener? = null

    fun setTopNavigationCommands(handler: TopNavigationCommands) {
        this.topNavigationCommands = handler
    }

    fun setPrimaryListener(listener: FileItemCommandsListener) {
        this.primaryListener = listener
    }

    fun setSecondaryListener(listener: FileItemCommandsListener) {
        this.secondaryListener = listener
    }

    /**
     * Each getter returns null until its setter has been called.
     */
    fun getTopNavigationCommands(): TopNavigationCommands? = topNavigationCommands

    fun getPrimaryListener(): FileItemCommandsListener? = primaryListener

    fun getSecondaryListener(): FileItemCommandsListener? = secondaryListener
}
