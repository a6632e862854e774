/*
 * Wraps a FileItem as a list row that maps context-menu choices onto a FileItemCommandsListener
 * and decides which menu entries the item shows. The constructor stores the item and injects the
 * restriction manager and file system provider, which the inner helper reads. addContextMenuItems
 * creates one helper per menu. The helper reads the item's sharing state once, then is asked about
 * each entry. handleContextItem sends a chosen entry's id through handleCommand.
 */
package com.evvitia.roboform.listableitems.filelist;

import android.content.Context;
import android.view.ContextMenu;
import android.view.MenuItem;

import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.Toster;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.listview.ListableItem;
import com.evvitia.roboform.main.ui.PinnedFragment;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.sharing.data.SharedAccountInfo;

import javax.inject.Inject;

abstract public class FileListItem extends ListableItem {
    /**
     * Set once by the constructor and read by both command dispatch and the menu helper, so every
     * menu for this row describes the same item.
     */
    private FileItem fileItem;

    /**
     * Filled by the injection call in the constructor; the helper reads both injected fields when
     * a menu is built.
     */
    @Inject
    RestrictionManager restrictionManager;

    @Inject
    FileSystemProvider fileSystemProvider;

    public FileListItem(FileItem fileItem, Context context) {
        this.fileItem = fileItem;
        // Injection runs last in the constructor, so the injected fields are set before any caller
        // can reach addContextMenuItems.
        ComponentHolder.getComponent(context).inject(this);
    }

    public FileItem getFileItem() {
        return fileItem;
    }

    /**
     * Opens this item: the event that shows it in a tab goes to callback, which posts it to the
     * tab. params holds the opener's extras; a file item is opened the same way with or without
     * them.
     */
    public void open(kotlin.jvm.functions.Function1<Object, ?> callback, android.os.Bundle params) {
        callback.invoke(new unnamed.OpenFileEvent(fileItem));
    }

    @Override
    public boolean handleContextItem(FileItemCommandsListener handler, MenuItem menuItem) {
        // Passes only the id, so callers that hold an id and no MenuItem can use handleCommand
        // directly.
        return handleCommand(handler, menuItem.getItemId());
    }

    /**
     * Returns true when the id matched a command, except export. Unknown ids return false, so the
     * caller can pass the event on. Example: fl_open calls handler.open(item) and returns true.
     */
    public boolean handleCommand(FileItemCommandsListener handler, int menuItemId) {
        boolean handled = true;
        FileItem item = getFileItem();

        switch (menuItemId) {
            case R.id.fl_create_folder:
                handler.createNewFolder();
                break;

            case R.id.fl_open:
                handler.open(item);
                break;

            case R.id.fl_share:
                handler.share(item);
                break;

            case R.id.fl_edit:
                handler.edit(item);
                break;

            case R.id.fl_lock:
                handler.lock(item);
                break;

            case R.id.fl_cut:
                handler.cut(item);
                break;

            case R.id.fl_copy:
                handler.copy(item);
                break;

            case R.id.fl_pin:
                handler.pin(item);
                break;

            case R.id.fl_unpin:
                handler.unpin(item);
                break;

            case R.id.fl_delete:
                handler.delete(item);
                break;

            // The login and password cases bypass the handler. The credential is read from the
            // item when the entry is chosen, copied to the clipboard with the application context,
            // and a short toast confirms it.
            case R.id.fl_copy_login:
                String login = item.getCredentials().getLogin();
                Compatibility.copyToClipboard(App.getContext(), login);
                Toster.showShort(App.getContext(), R.string.copy_dialog_login_copied);
                break;

            case R.id.fl_copy_passw:
                String password = item.getCredentials().getPassword();
                Compatibility.copyToClipboard(App.getContext(), password);
                Toster.showShort(App.getContext(), R.string.copy_dialog_password_copied);
                break;

            case R.id.fl_restore:
                handler.restore(item);
                break;

            case R.id.fl_send_by_email:
                handler.sendByEmail(item);
                break;

            case R.id.fl_import:
                handler.importItem(item);
                break;

            case R.id.fl_export:
                handler.export(item);
                // export is reported as not handled
                handled = false;
                break;

            case R.id.fl_sync:
                handler.sync(item);
                break;

            case R.id.fl_select:
                handler.select(item);
                break;

            case R.id.fl_add_to_favorites:
                handler.addToFavorites(item);
                break;

            case R.id.fl_remove_from_favorites:
                handler.removeFromFavorites(item);
                break;

            default:
                handled = false;
                break;
        }

        return handled;
    }

    /**
     * Only changes visibility; the entries must already be in the menu. An entry whose id the
     * helper does not list is hidden by its default case.
     */
    protected void addContextMenuItems(ContextMenu menu, ContextMenu.ContextMenuInfo menuInfo) {
        FileItemContextMenuHelper menuHelper = new FileItemContextMenuHelper(menu, menuInfo);
        // setVisible does not remove entries, so menu.size() and the indexes stay stable during
        // the loop.
        for (int i = 0; i < menu.size(); i++) {
            int itemId = menu.getItem(i).getItemId();
            menuHelper.updateItemVisibility(itemId);
        }
    }

    /**
     * Takes a snapshot of the item's sharing and lock state in its constructor, so later changes
     * to the item are not seen by a helper already built.
     */
    private class FileItemContextMenuHelper {
        private ContextMenu menu;
        private ContextMenu.ContextMenuInfo menuInfo;

        private boolean isLocked;
        private boolean isFolderShared;
        private boolean isSharedWithOthers;
        private boolean isLegacyShare;
        private boolean hasPermissions;
        private boolean canManageShare;
        private FileType itemType;
        private boolean canSelfReject;
        private boolean canStopSharedFolder;

        FileItemContextMenuHelper(ContextMenu menu, ContextMenu.ContextMenuInfo menuInfo) {
            this.menu = menu;
            this.menuInfo = menuInfo;
            isSharedWithOthers = fileItem.isSharedRoot();
            // Starts as the writable flag. It is narrowed by hasPermissions only when shared
            // account info exists.
            isFolderShared = fileItem.isWritable();
            itemType = fileItem.fileType;
            isLocked = fileSystemProvider.hasPin(fileItem);
            try {
                SharedAccountInfo sharedInfo = fileItem.getSharedAccountInfo();
                int permissionsType = sharedInfo.getPermissionsType();
                // Any nonzero permission type counts as having permissions, but only types 3 and 4
                // allow managing the share. Example: type 3 sets both flags true, type 1 sets only
                // hasPermissions, and type 0 sets neither.
                hasPermissions = (permissionsType != 0);
                canManageShare = (permissionsType == 4 || permissionsType == 3);
                canSelfReject = sharedInfo.canSelfReject() && !fileItem.isParentSharedFolder();
                // The suspending check is run to completion before the constructor continues. Its
                // result counts only for a shared root item.
                canStopSharedFolder = (Boolean) unnamed.CoroutineLauncher.runBlocking(null, (scope, continuation) ->
                        sharedInfo.canStopSharedFolder((kotlin.coroutines.Continuation<? super Boolean>) continuation))
                        && fileItem.isSharedRoot();
                // From here on, isFolderShared is true only for a writable item with a nonzero
                // permission type.
                isFolderShared &= hasPermissions;
                isLegacyShare = false;
            } catch (FileItem.SharedAccountNotFoundException ex) {
                // Without shared account info, the sharing flags are false and canManageShare
                // keeps its default false. isFolderShared keeps the plain writable value.
                hasPermissions = canSelfReject = canStopSharedFolder = false;
                // Only a non-folder that was received but not granted is treated as a legacy
                // share.
                isLegacyShare = (itemType != FileType.FOLDER && fileItem.isReceivedNotGranted());
            }
        }

        private void updateItemVisibility(int menuItemId) {
            final MenuItem item = menu.findItem(menuItemId);
            // An id with no entry in this menu is skipped.
            if (item != null) {
                item.setVisible(isItemVisible(menuItemId));
            }
        }

        private boolean isItemVisible(int menuItemId) {
            switch (menuItemId) {
                case R.id.fl_create_folder:
                    // Create folder is offered only when the menu was opened with the pinned
                    // fragment's context info.
                    return menuInfo instanceof PinnedFragment.PinnedFragmentContextInfoMenu;

                case R.id.fl_cut:
                    return itemType != FileType.IDENTITY
                            && itemType != FileType.CONTACT
                            && !fileItem.isExeLink();

                case R.id.fl_copy:
                    unnamed.Restriction restriction = restrictionManager.getDisableCreateSharingRestriction();
                    // Copy needs a top-level folder that is neither a shared root nor inside a
                    // shared folder, and sharing creation must not be restricted.
                    return !isSharedWithOthers
                            && !fileItem.isParentSharedFolder()
                            && fileItem.isFolder()
                            && !restriction.isRestricted()
                            && fileItem.isTopLevelFolder();

                case R.id.fl_import:
                    // && binds tighter than ||, so this needs canManageShare, and then either a
                    // shared root or a non-folder outside any shared folder.
                    return canManageShare &&
                            (isSharedWithOthers || !fileItem.isParentSharedFolder() && !fileItem.isFolder());

                case R.id.fl_export:
                    return !fileItem.isParentSharedFolder() &&
                            (itemType == FileType.PASSCARD || itemType == FileType.SAFENOTE);

                case R.id.fl_edit:
                    return isFolderShared && !isSharedWithOthers
                            && Preferences.INSTANCE.isShowFolderSelectorInNewLogin();

                case R.id.fl_delete:
                    return fileItem.isExeLink();

                case R.id.fl_pin:
                    // Pin is hidden only for use-only passcards and bookmarks; every other item
                    // shows it.
                    return !(fileItem.isUseOnly() &&
                            (fileItem.fileType == FileType.PASSCARD
                                    || fileItem.fileType == FileType.BOOKMARK));

                // These three cases fall through to one test, so they show or hide together.
                case R.id.fl_unpin:
                case R.id.fl_open:
                case R.id.fl_add_to_favorites:
                    return !fileItem.isExeLink();

                case R.id.fl_restore:
                    // Restore and share use the same lock flag in opposite ways, so at most one of
                    // them is visible.
                    return isLocked;

                case R.id.fl_remove_from_favorites:
                    return canSelfReject;

                case R.id.fl_share:
                    return !isLocked;

                case R.id.fl_send_by_email:
                    return isFolderShared && !isSharedWithOthers;

                case R.id.fl_sync:
                    return isSharedWithOthers ||
                            (!fileItem.isParentSharedFolder() && !fileItem.isFolder());

                case R.id.fl_select:
                    // A legacy share shows select even when it fails the writable-and-permitted
                    // test.
                    return (isFolderShared && !isSharedWithOthers) || isLegacyShare;

                case R.id.fl_lock:
                    return canStopSharedFolder;

                case R.id.fl_copy_login:
                case R.id.fl_copy_passw:
                    // Copy login and copy password share one test: a passcard that is not
                    // use-only, with the one-file account preference on.
                    return (itemType == FileType.PASSCARD
                            && Preferences.isAccountOneFile(App.getContext())
                            && !fileItem.isUseOnly());

                default:
                    // Any id not listed above is hidden.
                    return false;
            }
        }


    }
}
