/*
 * Loads file items from the add-ons content provider and sorts them into per-page lists that list
 * screens read by page and position. loadItems builds either a folder-scoped request or a
 * whole-store request, depending on the foldered preference, passes it to load and signals the
 * task listener; when the request completes, onComplete rebuilds every page list from the result
 * and signals again. The page lists hold current data only after onComplete has run.
 * setTaskListener must be called before loadItems, and only the fragment constructor sets the
 * navigator state manager that loadItems (in foldered mode) and onComplete both read. Two further
 * methods write the auto-sync flag and the favorites order straight to the provider through a
 * client that is acquired and released on each call.
 */
package com.evvitia.roboform.filesystem.provider;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.os.RemoteException;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.dataprovider.BaseDataProvider;
import com.evvitia.lib_util.dataprovider.ListDataRequestCallback;
import com.evvitia.lib_util.dataprovider.Request;
import com.evvitia.roboform.dataproviders.OnAsyncTaskListener;
import com.evvitia.roboform.filenavigator.FileNavigatorStateManager;
import com.evvitia.roboform.filenavigator.NavigatorPage;
import com.evvitia.roboform.files_activities.BaseFragment;
import com.evvitia.roboform.filesystem.favorites.UserFavoritesType;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.preferences.Preferences;

import java.util.ArrayList;
import java.util.List;

public class FileSystemProvider extends BaseDataProvider implements ListDataRequestCallback<FileItem> {

    /**
     * Told when loading starts and finishes; loadItems and onComplete call it without a null
     * check, so it has to be set first.
     */
    protected OnAsyncTaskListener taskListener;

    private ContentProviderClient providerClient;
    /**
     * Replaced by the request's list on each completion, while the per-category lists below are
     * cleared and refilled, so those list objects stay the same across loads.
     */
    private List<FileItem> allItems = new ArrayList<>();
    private List<FileItem> loginItems = new ArrayList<>();
    private List<FileItem> safeNoteItems = new ArrayList<>();
    private List<FileItem> identityItems = new ArrayList<>();
    private List<FileItem> passcardItems = new ArrayList<>();
    private List<FileItem> bookmarkItems = new ArrayList<>();

    private ContentResolver contentResolver;

    private Context context;
    private FileNavigatorStateManager navigatorStateManager;


    /**
     * Leaves navigatorStateManager null, so this instance cannot run onComplete or a foldered
     * loadItems; it suits the provider-update methods.
     */
    public FileSystemProvider(Context context) {
        this.context = context;
        contentResolver = context.getContentResolver();
    }

    public FileSystemProvider(BaseFragment fragment, FileNavigatorStateManager navigatorStateManager) {
        this.context = fragment.getActivity();
        contentResolver = context.getContentResolver();
        this.navigatorStateManager = navigatorStateManager;
    }

    public void setTaskListener(OnAsyncTaskListener taskListener) {
        this.taskListener = taskListener;
    }


    public void loadItems() {

        // In foldered mode only the current path is queried, with the tag list shifted right by
        // one empty-string entry; otherwise every item is fetched with the tags as they are.
        if (Preferences.isFoldered(context)) {
            load(new GetFolderItemsRequest(context, this,
                    navigatorStateManager.getCurrentPath(), prependEmptyString(NavigatorPage.ALL.getTags())));
        } else {
            load(new GetAllItemsRequest(context, NavigatorPage.ALL.getTags(), this));
        }

        // The start notice is sent after the request has been handed to load, so the listener
        // hears it once the request is queued.
        taskListener.onTaskStarted();
    }

    /**
     * Builds a new array one longer than the input with "" at index 0 and the input copied from
     * index 1, e.g. {"a","b"} becomes {"", "a", "b"}; an empty input gives {""}.
     */
    private String[] prependEmptyString(String[] arr) {
        String [] newArr = new String[arr.length + 1];
        newArr[0] = "";
        System.arraycopy(arr, 0, newArr, 1, arr.length);

        return newArr;
    }

    /**
     * Takes the request's list as the ALL page and derives the category pages from it in the same
     * order, then reports completion. The up-folder entry is inserted into the request's own list,
     * so it appears on the ALL page as well.
     */
    @Override
    public void onComplete(Request<List<FileItem>> request) {
        allItems = request.getData();

        loginItems.clear();
        safeNoteItems.clear();
        identityItems.clear();
        passcardItems.clear();
        bookmarkItems.clear();

        // Outside the root folder an entry for going up comes first
        if (!navigatorStateManager.getCurrentPath().equals("")) {
            FileItem upFolder = FileItem.createOfType(FileType.UPFOLDER);
            allItems.add(0, upFolder);
        }

        // Folders and the up entry go into all five category lists, passcards and bookmarks go
        // into logins plus their own list, search cards only into logins, identities and contacts
        // share one list, and any other type stays only in allItems. Example at path "Work" with
        // one folder and one passcard: all, logins and passcards each hold [up, folder, passcard],
        // while safe notes, identities and bookmarks each hold [up, folder].
        for (FileItem item : allItems) {
            switch (item.type) {
                case FOLDER:
                case UPFOLDER:
                    addToLists(item, loginItems, safeNoteItems, identityItems, passcardItems, bookmarkItems);
                    break;
                case SEARCHCARD:
                    loginItems.add(item);
                    break;
                case SAFENOTE:
                    safeNoteItems.add(item);
                    break;
                case IDENTITY:
                case CONTACT:
                    identityItems.add(item);
                    break;
                case PASSCARD:
                    addToLists(item, loginItems, passcardItems);
                    break;
                case BOOKMARK:
                    addToLists(item, loginItems, bookmarkItems);
                    break;
            }
        }

        // Sent only after every list is rebuilt, so a listener that reads counts in this callback
        // sees the new data.
        taskListener.onTaskFinished();
    }

    /**
     * Appends the same item object to every list given; the lists share references, not copies.
     */
    private void addToLists(FileItem item, List<FileItem> ... lists) {
        for (int i = 0; i < lists.length; i++) {
            lists[i].add(item);
        }
    }

    /**
     * Indexes the list that belongs to the page, and any page not listed falls back to allItems;
     * pos must be below getItemCount for the same page or List.get throws
     * IndexOutOfBoundsException.
     */
    public FileItem getItem(NavigatorPage page, int pos) {
        switch (page) {
            case LOGINS:
                return loginItems.get(pos);
            case SAFENOTES:
                return safeNoteItems.get(pos);
            case IDENTITIES:
                return identityItems.get(pos);
            case ALL:
                return allItems.get(pos);
            case DOLPHIN_PASSCARDS:
                return passcardItems.get(pos);
            case DOLPHIN_BOOKMARKS:
                return bookmarkItems.get(pos);
            default:
                return allItems.get(pos);
        }
    }

    /**
     * Uses the same page-to-list mapping as getItem, so a count taken here bounds the positions
     * that getItem accepts for that page.
     */
    public int getItemCount(NavigatorPage page) {
        switch (page) {
            case LOGINS:
                return loginItems.size();
            case SAFENOTES:
                return safeNoteItems.size();
            case IDENTITIES:
                return identityItems.size();
            case ALL:
                return allItems.size();
            case DOLPHIN_PASSCARDS:
                return passcardItems.size();
            case DOLPHIN_BOOKMARKS:
                return bookmarkItems.size();
            default:
                return allItems.size();
        }
    }

    /**
     * Stores a fresh client in the field each call; null means no provider is registered under
     * that authority, and callers then skip the update entirely.
     */
    private boolean acquireProviderClient() {
        providerClient = contentResolver.acquireContentProviderClient("com.evvitia.roboform.rfaddonsdataprovider");
        return (providerClient != null);
    }

    private void releaseProviderClient() {
        if (providerClient != null) {
            providerClient.release();
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Sends the autoSyncDisabled value under a single key to the time-stamp URI with no selection.
     * A RemoteException is logged and dropped, so the caller gets no sign that the update failed.
     */
    public void updateAutoSyncFlag(boolean remove, boolean autoSyncDisabled) {
        if (acquireProviderClient()) {
            try {
                ContentValues cv = new ContentValues();
                cv.put("com.evvitia.roboform.filesystem.provider.disable_autosync", autoSyncDisabled);
                providerClient.update(com.evvitia.roboform.dataproviders.RFAddonsDataProvider.ProviderUri.UPDATE_TIME_STAMP.toUri(), cv, null, null);
            } catch (RemoteException e) {
                Crashlytics.getInstance().core.logException(e);
            }

            // Runs after the catch as well, so the client is released whether the update succeeded
            // or threw a RemoteException.
            releaseProviderClient();
        }
    }

    public void updateUserFavorites(List<UserFavoritesType> items) {
        if (acquireProviderClient()) {
              // Passes the favorites' keys in list order as the update's selection arguments, with
              // no ContentValues, e.g. two items give {key0, key1}; an empty list sends an empty
              // array.
              String[] fileTypes = new String[items.size()];
            for (int i = 0; i < items.size(); i++)
                fileTypes[i] = items.get(i).getKey();

            try {
                providerClient.update(com.evvitia.roboform.dataproviders.RFAddonsDataProvider.ProviderUri.UPDATE_USER_FAVORITES.toUri(), null, null, fileTypes);
            } catch (RemoteException e) {
                Crashlytics.getInstance().core.logException(e);
            }
            releaseProviderClient();
        }
    }
}
