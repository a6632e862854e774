/*
 * Runs the three steps for a chosen starting-tab policy in a fixed order: update the UI, open a
 * new item tab, then run the back handler.
 */
package com.evvitia.roboform.dialog.settings

import com.evvitia.roboform.settings.SettingsProvider

object StartingTabSelectionPolicy {

    suspend fun apply(
        selectedTabOpenPolicy: SettingsProvider.OpenNewTabOn,
        updateUi: suspend SettingsProvider.OpenNewTabOn.() -> Unit,
        openNewItemTab: () -> Unit,
        backHandler: () -> Unit,
    ) {
        // updateUi suspends, so the tab is opened only after it has finished.
        selectedTabOpenPolicy.updateUi()
        openNewItemTab()
        backHandler()
    }
}
