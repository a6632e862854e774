package com.evvitia.roboform.main.ui

/**
 * Page actions the system chooser can send to MainActivity; each runs on the current tab's page.
 */
object MainActivityChooserActionPolicy {
    enum class Action {
        SAVE_LOGIN, SAVE_BOOKMARK, PRINT, SAVE_PAGE_AS_MHTML
    }
}
