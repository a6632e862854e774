/*
 * Trims and extends a list of JSON menu actions for one file item so that the list only offers
 * what that item's context menu allows. The pinned state is read first through the fragment's file
 * system provider, and all pin and unpin entries are collapsed into one. Entries whose mapped menu
 * is hidden are then dropped. Missing open actions for passcards and bookmarks are appended, and a
 * reorder-pinned entry is added last when permitted. The input list is not modified, because the
 * adjusted pin entry is a fresh copy.
 */
package com.evvitia.roboform.main.startpage

import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.listableitems.contextmenu.FileItemContextMenuHelper
import org.json.JSONObject
import unnamed.ActionItemRegistry
import unnamed.ViewIds

private class NativeMenuAllowedFilter(
    private val fragment: NewStartPageFragment,
    private val fileItem: FileItem,
    private val actions: ArrayList<JSONObject>,
    private val flag: Boolean,
) {
    suspend fun run(): List<JSONObject> {
        val provider = fragment.fileSystemProvider()
        val pinnedResource = provider.isFavoriteTop(fileItem)
        // isPinned is null when the lookup fails, and in that case every pin and unpin entry is
        // removed rather than guessed.
        val isPinned = if (pinnedResource.status == Status.SUCCESS) pinnedResource.data else null

        // Keep a single pin/unpin entry matching the item's current pinned state
        val filteredActions = mutableListOf<JSONObject>()
        var pinButtonAdded = false
        for (action in actions) {
            var filteredAction: JSONObject? = action
            // The action id falls back to "id" when "actionId" is missing or blank, so entries
            // written either way are recognised.
            val originalActionId = action.optString("actionId").ifBlank { action.optString("id") }
            if (originalActionId == "pin" || originalActionId == "unpin") {
                // Example: with isPinned true and actions [pin, unpin], the first becomes "unpin"
                // and the second is dropped, so only one entry remains.
                if (isPinned != null && !pinButtonAdded) {
                    val desiredAction = if (isPinned) "unpin" else "pin"
                    // The entry is copied through its JSON text so the caller's object stays
                    // unchanged, and the copy loses its title and actionParams.
                    val adjustedAction = JSONObject(action.toString())
                    adjustedAction.put("id", desiredAction)
                    adjustedAction.put("actionId", desiredAction)
                    adjustedAction.put("iconId", desiredAction)
                    adjustedAction.remove("title")
                    adjustedAction.remove("actionParams")
                    filteredAction = adjustedAction
                    pinButtonAdded = true
                } else {
                    filteredAction = null
                }
            }
            if (filteredAction != null) {
                filteredActions.add(filteredAction)
            }
        }

        val helper = FileItemContextMenuHelper(fileItem)
        // Entries with no menu mapping pass through unchanged, while mapped entries survive only
        // if the helper reports their menu as visible.
        val allowedActions = filteredActions.mapNotNull { entry ->
            val menuId = StartPageFileMenuAccessPolicy.menuIdForAction(entry.optString("actionId"))
            if (menuId == null || helper.isVisible(menuId)) {
                entry
            } else {
                null as JSONObject?
            }
        }.toMutableList()

        // Actions that must always be offered for this file type when permitted
        val requiredActionIds: List<String> = when (fileItem.type) {
            FileType.PASSCARD -> listOf("login", "gofill", "goto")
            FileType.BOOKMARK -> listOf("goto")
            else -> emptyList()
        }

        for (actionId in requiredActionIds) {
            // A required action that is already present is not added a second time.
            if (allowedActions.any { it.optString("actionId") == actionId }) continue
            // The !! makes this throw if login, gofill or goto ever lacks a menu mapping.
            val menuId = StartPageFileMenuAccessPolicy.menuIdForAction(actionId)!!
            if (helper.isVisible(menuId)) {
                allowedActions.add(
                    JSONObject()
                        .put("id", actionId)
                        .put("actionId", actionId)
                        .put("iconId", actionId)
                        .put("verticalGroup", "open")
                        .put("horizontalGroup", "open"),
                )
            }
        }

        val reorderVisible = helper.isVisible(ViewIds.menu_reorder)
        val actionItems = ActionItemRegistry.itemsFor(fileItem.type)
        val hasReorderItem = actionItems.any { it.id == ViewIds.menu_reorder }
        val reorderPinnedAdded = allowedActions.any { it.optString("actionId") == "reorder-pinned" }
        // All three conditions must hold: the reorder menu is visible, the type's registered
        // action items include it, and no reorder-pinned entry exists yet.
        if (reorderVisible && hasReorderItem && !reorderPinnedAdded) {
            allowedActions.add(
                JSONObject()
                    .put("id", "reorder-pinned")
                    .put("actionId", "reorder-pinned")
                    .put("iconId", "reorder-pinned")
                    .put("verticalGroup", "reorder"),
            )
        }

        return allowedActions
    }
}
