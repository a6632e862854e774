package com.evvitia.roboform.web

/**
 * The outcome of recording a page in a tab's history: the index to stand at, whether an entry was
 * written there, and whether the change is worth saving and backing up.
 */
data class HistoryUpdate(val index: Int, val changed: Boolean, val notify: Boolean)
