/*
 * Shows a native menu for the start page from a JSON payload and returns the menu's result, or
 * null. It first checks that the fragment has a context, is added and is not in the DESTROYED
 * state. It then reads the "menu" object, its "items" array and an optional "path". When a path is
 * given, the file item is loaded and the items are filtered on the IO dispatcher before the menu
 * is shown under a timeout.
 */
package com.evvitia.roboform.main.startpage

import androidx.lifecycle.Lifecycle
import com.evvitia.roboform.filesystem.fileitem.FileItem
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

internal suspend fun NewStartPageFragment.showStartPageNativeMenu(
    menuData: JSONObject?
): Any? {
    // Runs before every check, so it happens even when the function then returns null.
    prepareNativeMenu()
    val activity = getContext() ?: return null
    if (!isAdded()) return null
    if (Y0.d == Lifecycle.State.DESTROYED) return null

    val data = menuData ?: return null
    val menuObj = data.optJSONObject("menu") ?: return null
    val itemsArr = menuObj.optJSONArray("items") ?: return null
    val startPageUri = menuObj.optString("path")

    var sourceItem: FileItem? = null
    // optString gives "" for a missing path, so filtering is skipped; a non-blank path whose item
    // fails to load returns null.
    if (!startPageUri.isBlank()) {
        sourceItem = loadFileItem(startPageUri) ?: return null
    }

    val items = ArrayList<JSONObject>()
    for (i in 0 until itemsArr.length()) {
        // Entries that are not JSON objects are dropped silently.
        val item = itemsArr.optJSONObject(i)
        if (item != null) items.add(item)
    }

    // A val copy lets the captured lambda use a non-null smart cast.
    val source = sourceItem
    if (source != null) {
        val featureEnabled = startPageSettings().isFeatureEnabled()
        // Keep only the menu items that the source item allows
        val accessed = withContext(Dispatchers.IO) {
            NewStartPageModelProcessJsonHelper.accessedMenuItems(
                this@showStartPageNativeMenu, source, items, featureEnabled
            )
        }
        items.clear()
        items.addAll(accessed)
    }

    // Checked after filtering, so a filter that removes every item also yields null.
    if (!canShowNativeMenu() || items.isEmpty()) return null

    // Give up on the menu after five minutes
    return withTimeoutOrNull(
        300000L.toDuration(DurationUnit.MILLISECONDS)
    ) {
        // A null return can mean either an early exit or that 300000 ms passed.
        NewStartPageModelProcessJsonHelper.showMenu(
            activity, this@showStartPageNativeMenu, menuObj, items, startPageUri, sourceItem
        )
    }
}
