/*
 * Reloads the start page tabs, passing null instead of a tab type.
 */
package com.evvitia.roboform.main.startpage

suspend fun NewStartPageFragment.refreshPinnedTabsWhenResumed() {
    reloadStartPageTabs(null);
}
