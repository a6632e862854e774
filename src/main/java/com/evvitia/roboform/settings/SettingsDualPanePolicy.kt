package com.evvitia.roboform.settings

/**
 * Where SettingsActivity opens a category's screen: the detail pane of the two-pane layout, or
 * the single (primary) container.
 */
object SettingsDualPanePolicy {
    enum class CategoryDestination {
        PRIMARY,
        DETAIL
    }
}
