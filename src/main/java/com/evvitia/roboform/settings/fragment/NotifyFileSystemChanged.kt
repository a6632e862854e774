/*
 * Tells fileSystemProvider its data changed, passing false.
 */
package com.evvitia.roboform.settings.fragment

suspend fun SettingItemsFragment.notifyFileSystemChanged() {
    fileSystemProvider.notifyDataSetChanged(false)
}
