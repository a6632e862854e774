package com.evvitia.roboform.web

import androidx.fragment.app.Fragment
import com.evvitia.roboform.filesystem.fileitem.FileItem

/**
 * What a tab's screens and scripts ask of the tab's host screen: Tab.execute posts a command on
 * Tab.commands, and TabHostViewModel carries each one out.
 */
sealed class TabCommand {
    class AddToFavorites(val item: FileItem) : TabCommand()
    class RemoveFromFavorites(val item: FileItem) : TabCommand()
    class ShowItemMenu(val item: FileItem) : TabCommand()
    class ShowMessage(val text: String) : TabCommand()
    class Delete(val item: FileItem) : TabCommand()
    class ShareOptions(val item: FileItem) : TabCommand()
    class ShareFolder(val item: FileItem) : TabCommand()
    class ShareExistingFolder(val item: FileItem, val isShared: Boolean) : TabCommand()
    class ShowSharing(val item: FileItem) : TabCommand()
    class StopSharing(val item: FileItem) : TabCommand()
    class MenuOpenLogin(val item: FileItem) : TabCommand()
    class MenuOpenBookmark(val item: FileItem) : TabCommand()
    class MenuOpenPasscard(val item: FileItem) : TabCommand()
    class ShowInfo(val item: FileItem) : TabCommand()
    class ShowItem(val item: FileItem) : TabCommand()
    class ShowPasscardData(val item: FileItem) : TabCommand()
    class OpenIdentity(val item: FileItem) : TabCommand()
    class OpenItem(val item: FileItem) : TabCommand()
    class OpenItemFromMenu(val item: FileItem) : TabCommand()
    class OpenLogin(val item: FileItem) : TabCommand()
    class OpenBookmark(val item: FileItem) : TabCommand()
    class OpenPasscard(val item: FileItem) : TabCommand()
    class LoginClick(val item: FileItem) : TabCommand()
    class SelectItem(val item: FileItem) : TabCommand()
    class Rename(val item: FileItem) : TabCommand()
    class RenameFromMenu(val item: FileItem) : TabCommand()
    class OpenUrl(val url: String) : TabCommand()
    class OpenWebUrl(val url: String) : TabCommand()
    class OpenUrlWithDomain(val url: String, val domain: String) : TabCommand()
    class OpenHomeWithState(val savedState: Fragment.SavedState?, val restoredTag: String?) : TabCommand()
    object NewTab : TabCommand()
    object CreateLogin : TabCommand()
    object CreateSafenote : TabCommand()
    object CreateContact : TabCommand()
    object CreateBookmark : TabCommand()
    object CreateIdentity : TabCommand()
    object CreateFolder : TabCommand()
    object CreateGroup : TabCommand()
}
