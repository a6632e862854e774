/*
 * Helpers for start-page command info and for range checks. buildCommandInfo builds the default
 * command for a mode, sort and view, then withFolderPath fills in a folder path only for
 * OPEN_FOLDER commands that have none. isSameCommand rebuilds the default command from a page's
 * mode and compares it with given info. The two check functions throw when a sub-range falls
 * outside zero to size or is reversed.
 */
package unnamed

import com.evvitia.roboform.filenavigator.NavigatorPageInfo
import com.evvitia.roboform.filenavigator.NavigatorPageViewType
import com.evvitia.roboform.jscore.models.RFContentControllerMode
import com.evvitia.roboform.jscore.models.RFListSortType
import com.evvitia.roboform.jscore.models.RFSPCommand
import com.evvitia.roboform.jscore.models.RFSPCommandInfo
import com.evvitia.roboform.jscore.models.RFSPCommandOpenFolderOptions
import com.evvitia.roboform.jscore.models.RFSPCommandOpenFolderStyle
import com.evvitia.roboform.jscore.models.asCommandOpenFolderStyle
import com.evvitia.roboform.jscore.models.buildStartPageModeCommandInfo
import com.evvitia.roboform.jscore.models.toContentControllerMode

fun buildCommandInfo(
    mode: RFContentControllerMode,
    sortType: RFListSortType,
    viewType: NavigatorPageViewType,
    path: String
): RFSPCommandInfo<*> {
    // The path is used only for name sorting with a non-list folder style. For example, name sort
    // with LIST style, or any other sort, yields "".
    val commandPath = if (sortType == RFListSortType.LIST_SORT_TYPE_NAME) {
        if (viewType.asCommandOpenFolderStyle() == RFSPCommandOpenFolderStyle.LIST) {
            ""
        } else {
            path
        }
    } else {
        ""
    }
    // Any command other than OPEN_FOLDER, or one that already has a path, keeps its info
    // unchanged.
    return buildStartPageModeCommandInfo(mode, sortType, viewType).withFolderPath(commandPath)
}

/**
 * Bounds are checked before order, so (-1, -5) with size 10 throws the index error, not the
 * argument error. End equal to size and start equal to end both pass. (5, 3) with size 10 throws
 * the argument error.
 */
fun checkStartEndIndex(startIndex: Int, endIndex: Int, size: Int) {
    if (startIndex < 0 || endIndex > size) {
        throwIndexOutOfBounds(
            size,
            Logger2.buildMessage("startIndex: ", startIndex, ", endIndex: ", endIndex, ", size: ")
        )
    } else if (startIndex > endIndex) {
        throwIllegalArgumentMessage(
            StringFormatter.format(
                startIndex,
                endIndex,
                "startIndex: ",
                " > endIndex: "
            )
        )
    }
}

/**
 * This follows the same rules and order as checkStartEndIndex, only with from and to wording in
 * the messages.
 */
fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
    if (fromIndex < 0 || toIndex > size) {
        throwIndexOutOfBounds(
            size,
            Logger2.buildMessage("fromIndex: ", fromIndex, ", toIndex: ", toIndex, ", size: ")
        )
    } else if (fromIndex > toIndex) {
        throwIllegalArgumentMessage(
            StringFormatter.format(
                fromIndex,
                toIndex,
                "fromIndex: ",
                " > toIndex: "
            )
        )
    }
}

/**
 * Checks whether the command info matches the default command for the page's mode.
 * For open folder commands the open folder types are compared too.
 */
fun isSameCommand(info: RFSPCommandInfo<*>, pageInfo: NavigatorPageInfo): Boolean {
    val mode = toContentControllerMode(pageInfo)
    // The default command comes from the page's mode alone, with no sort type or view type.
    val t2 = buildStartPageModeCommandInfo(mode)
    var ret = info.command == t2.command
    if (ret) {
        if (info.command == RFSPCommand.OPEN_FOLDER) {
            // The safe casts turn non-folder options into null, so two non-folder options compare
            // equal, while one folder options against one non-folder gives false unless its type
            // is null.
            ret = (info.options as? RFSPCommandOpenFolderOptions)?.type ==
                    (t2.options as? RFSPCommandOpenFolderOptions)?.type
        }
    }
    return ret
}

fun <T> RFSPCommandInfo<T>.withFolderPath(path: String): RFSPCommandInfo<T> {
    // A copy is made only when the command is OPEN_FOLDER and the path is null. Otherwise the same
    // instance is returned.
    if (command != RFSPCommand.OPEN_FOLDER || this.path != null) return this
    return copy(path = path)
}
