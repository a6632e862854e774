/*
 * Base for requests that run one query against the add-ons content provider and turn the rows into
 * FileItem objects. compute calls loadItems, which acquires a client, lets the subclass's
 * queryItems run the query, and then releases the client and closes the cursor. Subclasses must
 * store their cursor in the cursor field so it gets closed, and must read all rows inside
 * queryItems, because the cursor is closed as soon as queryItems returns. readItems and readItem
 * give subclasses a shared way to walk a cursor and map each row.
 */
package com.evvitia.roboform.filesystem.provider;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.RemoteException;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.dataprovider.ListDataRequest;
import com.evvitia.lib_util.dataprovider.ListDataRequestCallback;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;

import java.util.ArrayList;
import java.util.List;

public abstract class FileSystemRequest extends ListDataRequest {

    /**
     * Set to true after a query attempt, including one that failed with a RemoteException; it
     * stays false when no client could be acquired.
     */
    private boolean providerLoaded = false;

    protected List<FileItem> results;

    protected Cursor cursor;

    private ContentProviderClient providerClient;

    private Context context;
    private ContentResolver contentResolver;

    @Override
    public Object compute() {
        return loadItems();
    }


    public FileSystemRequest(Context context) {
        this.context = context;
        contentResolver = context.getContentResolver();
    }

    public FileSystemRequest(Context context, ListDataRequestCallback<FileItem> callback) {
        super(callback);

        this.context = context;
        contentResolver = context.getContentResolver();
    }

    /**
     * Without a provider client it returns a new empty list and leaves results untouched. A
     * RemoteException from the query is logged and yields an empty list, so callers always get a
     * list and never a null.
     */
    public List<FileItem> loadItems() {
        if (!acquireProviderClient())
            return emptyItems();

        try {
            results = queryItems();
        } catch (RemoteException ex) {
            Crashlytics.getInstance().core.logException(ex);
            results = emptyItems();
        }

        providerLoaded = true;
        releaseResources();

        return results;
    }

    private boolean acquireProviderClient() {
        providerClient = contentResolver.acquireContentProviderClient("com.evvitia.roboform.rfaddonsdataprovider");
        return (providerClient != null);
    }

    private void releaseResources() {
        if (providerClient != null)
            providerClient.release();
        if (cursor != null)
            cursor.close();
    }

    protected ContentProviderClient getProviderClient() {
        return providerClient;
    }

    private List<FileItem> emptyItems() {
        return new ArrayList<>();
    }

    protected abstract List<FileItem> queryItems() throws RemoteException;

    /**
     * A null cursor or one with no rows gives an empty list, because moveToFirst on an empty
     * cursor leaves isAfterLast true; otherwise there is one item per row, in cursor order.
     */
    protected List<FileItem> readItems(Cursor cursor) {
        List<FileItem> result = new ArrayList<FileItem>();

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                FileItem item = readItem(cursor);
                result.add(item);
                cursor.moveToNext();
            }
        }

        return result;
    }

    /**
     * Column indices are looked up by name for every row; the item type comes from the file_ext
     * text, and autofill is true when column "s" is above zero, while "r" is passed on as a raw
     * int.
     */
    protected FileItem readItem(Cursor cursor) {
        int fullPathID = cursor.getColumnIndex("full_path");
        int gotoUrlID = cursor.getColumnIndex("goto_url");
        int matchingDomainID = cursor.getColumnIndex("matching_domain");
        int usageCountID = cursor.getColumnIndex("usage_count");
        int fileExtID = cursor.getColumnIndex("file_ext");
        int sharedGroupID = cursor.getColumnIndex("shared_group");


        String fullPath = cursor.getString(fullPathID);
        String gotoUrl = cursor.getString(gotoUrlID);
        String matchingDomain = cursor.getString(matchingDomainID);
        int usageCount = cursor.getInt(usageCountID);
        FileType type = FileType.fromExtension(cursor.getString(fileExtID));

        boolean autofill = cursor.getInt(cursor.getColumnIndex("s")) > 0;
        int autoSubmit = cursor.getInt(cursor.getColumnIndex("r"));

        boolean shared = (cursor.getInt(sharedGroupID) > 0);


        return new FileItem(
                fullPath, gotoUrl, matchingDomain, autoSubmit,
                autofill, shared, usageCount, type.getCode()
        );

    }
}
