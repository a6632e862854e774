/*
 * Builds start page commands and sends them to the background as JSON messages. Callers either ask
 * for a new item of a type or switch the start page mode; each path builds an RFSPCommandInfo,
 * wraps it in a Message for the current tab, serializes it, logs it and posts it. The remaining
 * functions map between navigator pages, content modes, sort orders and view styles.
 */
package com.evvitia.roboform.jscore.models

import com.evvitia.roboform.filenavigator.NavigatorPageInfo
import com.evvitia.roboform.filenavigator.NavigatorPageViewType
import com.evvitia.roboform.jscore.JSRoboFormEngine
import com.evvitia.roboform.jscore.models.messageToBG.Message
import unnamed.AppLogger
import unnamed.JsonConverter

/**
 * subType goes into the create-new options as the item name, and the message targets whichever tab
 * is current when this runs.
 */
fun JSRoboFormEngine.addNewItemOfType(type: RFTreeItemType, subType: String? = null) {
    val commandInfo = buildStartPageCreateNewCommandInfo(type, subType)
    val message = generateMessage(commandInfo)
    val messageJson = JsonConverter().toJson(
        Message::class.java, message
    )

    AppLogger.logVerbose("JSRoboFormEngine", "addNewItemOfType $messageJson")

    postMessageToBG(messageJson)
}

/**
 * No style is passed here, so the command carries no view style, and the sort order only reaches
 * modes that get folder options.
 */
fun JSRoboFormEngine.openPage(
    pageInfo: NavigatorPageInfo,
    sortBy: RFListSortType = RFListSortType.LIST_SORT_TYPE_RECENT
) {
    val contentControllerMode: RFContentControllerMode = toContentControllerMode(pageInfo)
    updateSPMode(contentControllerMode, sortBy = sortBy)
}

fun JSRoboFormEngine.updateSPMode(
    mode: RFContentControllerMode,
    commandInfo: RFSPCommandInfo<*>? = null,
    sortBy: RFListSortType = RFListSortType.LIST_SORT_TYPE_RECENT
) {
    // A supplied commandInfo is sent as is, so mode and sortBy are then ignored.
    val command = commandInfo ?: buildStartPageModeCommandInfo(mode, sortBy)
    val message = generateMessage(command)
    val messageJson = JsonConverter().toJson(
        Message::class.java, message
    )
    AppLogger.logVerbose("JSRoboFormEngine", "updateSPMode $messageJson")

    postMessageToBG(messageJson)
}

private fun JSRoboFormEngine.generateMessage(startPageCommandInfo: RFSPCommandInfo<*>): Message {
    // Every start page command uses this one message name, flagged as going from the view to the
    // background, with the command as its single argument.
    return Message().also {
        it.name = "UpdateStartPageParamsOnCurrentTab"
        it.fromView = true
        it.toBackground = true
        it.tabId = tabControl.currentTabId
        it.frameId = "*"
        it.args = arrayListOf(startPageCommandInfo)
    }
}

// Switches the start page to a random mode and sort order
@Suppress("unused")
fun JSRoboFormEngine.updateSPMode() {
    // The entries lists are read-only, so they are copied before shuffling, and first() then picks
    // a random entry.
    val mode: RFContentControllerMode = RFContentControllerMode.entries.toMutableList().also { it.shuffle() }.first()
    val sortOrder: RFListSortType = RFListSortType.entries.toMutableList().also { it.shuffle() }.first()

    updateSPMode(mode, null, sortOrder)
}

fun buildStartPageModeCommandInfo(
    mode: RFContentControllerMode,
    sortBy: RFListSortType = RFListSortType.LIST_SORT_TYPE_RECENT,
    styleBy: NavigatorPageViewType? = null
): RFSPCommandInfo<*> {
    // Every mode except the two below opens a folder in VIEW mode on the start page, with the
    // folder type taken from the mode.
    return when (mode) {
        // These two modes send only the action, so sortBy and styleBy have no effect for them.
        RFContentControllerMode.AUTHENTICATOR, RFContentControllerMode.PINNED -> {
            RFSPCommandInfo<Any>(mode.getStartPageAction())
        }

        else -> RFSPCommandInfo(mode.getStartPageAction(), options = RFSPCommandOpenFolderOptions(
            mode = RFSPCommandOpenFolderOpenMode.VIEW,
            type = RFSPCommandOpenFolderTypes.fromContentMode(mode),
            startPage = true,
            order = asCommandOpenFolderOrder(sortBy),
            style = styleBy?.asCommandOpenFolderStyle()
        ))
    }
}

fun buildStartPageCreateNewCommandInfo(type: RFTreeItemType, name: String? = null): RFSPCommandInfo<RFSPCommandCreateNewOptions> {
    return RFSPCommandInfo(
        RFSPCommand.CREATE_NEW,
        options = RFSPCommandCreateNewOptions(RFSPCommandCreateNewItemType.fromTreeItemType(type), name)
    )
}

/**
 * Each of the three sort types maps to a non-null order, though the return type allows null.
 */
fun asCommandOpenFolderOrder(value: RFListSortType): RFSPCommandOpenFolderOrder? {
    return when (value) {
        RFListSortType.LIST_SORT_TYPE_RECENT -> RFSPCommandOpenFolderOrder.RECENT
        RFListSortType.LIST_SORT_TYPE_POPULAR -> RFSPCommandOpenFolderOrder.POPULAR
        RFListSortType.LIST_SORT_TYPE_NAME -> RFSPCommandOpenFolderOrder.ALPHABET
    }
}

/**
 * GRID and CONDENSED_LIST have their own styles, and any other view type falls back to LIST.
 */
fun NavigatorPageViewType.asCommandOpenFolderStyle(): RFSPCommandOpenFolderStyle? {
    return when (this) {
        NavigatorPageViewType.GRID -> RFSPCommandOpenFolderStyle.GRID
        NavigatorPageViewType.CONDENSED_LIST -> RFSPCommandOpenFolderStyle.COMPACT
        else -> RFSPCommandOpenFolderStyle.LIST
    }
}

/**
 * The mapping is many-to-one, so it does not round-trip: ALL_ITEMS_AND_FOLDERS becomes ALL, which
 * toNavigatorPageInfo turns into ALL, and DOLPHIN_PASSCARDS comes back as LOGINS.
 */
fun toContentControllerMode(pageInfo: NavigatorPageInfo): RFContentControllerMode {
    return when (pageInfo) {
        NavigatorPageInfo.HOME -> RFContentControllerMode.PINNED
        NavigatorPageInfo.LOGINS -> RFContentControllerMode.LOGINS
        NavigatorPageInfo.SAFENOTES -> RFContentControllerMode.SAFENOTES
        NavigatorPageInfo.IDENTITIES -> RFContentControllerMode.IDENTITIES
        NavigatorPageInfo.BOOKMARKS -> RFContentControllerMode.BOOKMARKS
        NavigatorPageInfo.CONTACTS -> RFContentControllerMode.CONTACTS
        NavigatorPageInfo.AUTHENTICATOR -> RFContentControllerMode.AUTHENTICATOR
        NavigatorPageInfo.ALL -> RFContentControllerMode.ALL
        NavigatorPageInfo.ALL_ITEMS_AND_FOLDERS -> RFContentControllerMode.ALL
        // The add-on's pages show logins (its matchings are logins for the site) and bookmarks.
        NavigatorPageInfo.DOLPHIN_MATCHINGS, NavigatorPageInfo.DOLPHIN_PASSCARDS -> RFContentControllerMode.LOGINS
        NavigatorPageInfo.DOLPHIN_BOOKMARKS -> RFContentControllerMode.BOOKMARKS
    }
}

/**
 * This when has no else branch, so a new mode entry fails to compile here until it is mapped.
 * buildStartPageModeCommandInfo is different: its else sends any new mode to folder options.
 */
fun toNavigatorPageInfo(contentControllerMode: RFContentControllerMode): NavigatorPageInfo {
    return when (contentControllerMode) {
        RFContentControllerMode.PINNED -> NavigatorPageInfo.HOME
        RFContentControllerMode.LOGINS -> NavigatorPageInfo.LOGINS
        RFContentControllerMode.SAFENOTES -> NavigatorPageInfo.SAFENOTES
        RFContentControllerMode.IDENTITIES -> NavigatorPageInfo.IDENTITIES
        RFContentControllerMode.BOOKMARKS -> NavigatorPageInfo.BOOKMARKS
        RFContentControllerMode.CONTACTS -> NavigatorPageInfo.CONTACTS
        RFContentControllerMode.AUTHENTICATOR -> NavigatorPageInfo.AUTHENTICATOR
        RFContentControllerMode.ALL -> NavigatorPageInfo.ALL
    }
}
