/*
 * Supplies a new SnackbarManager instance each time it is called.
 */
package com.evvitia.roboform.snackbar

class SnackbarManagerModule {

    fun provideSnackbarManager() = SnackbarManager()
}
