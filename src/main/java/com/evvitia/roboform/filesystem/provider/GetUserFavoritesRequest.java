/*
 * Fetches the stored favorites for one favorites type and returns at most a set number of them.
 * The type's key is sent as the query's selection, and rows are mapped with the same columns as
 * the base readItem. A null favorites type returns an empty list without querying the provider.
 */
package com.evvitia.roboform.filesystem.provider;

import android.content.Context;
import android.database.Cursor;
import android.os.RemoteException;

import com.evvitia.lib_util.dataprovider.ListDataRequestCallback;
import com.evvitia.roboform.dataproviders.RFAddonsDataProvider;
import com.evvitia.roboform.filesystem.favorites.UserFavoritesType;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;

import java.util.ArrayList;
import java.util.List;

public class GetUserFavoritesRequest extends FileSystemRequest {

    private UserFavoritesType favorites = null;
    /**
     * Upper bound on the items returned; a value of zero or less yields an empty list even when
     * rows exist.
     */
    private int maxItems;

    public GetUserFavoritesRequest(Context context, ListDataRequestCallback<FileItem> callback, UserFavoritesType favorites, int maxItems) {
        super(context, callback);

        this.favorites = favorites;
        this.maxItems = maxItems;
    }

    @Override
    protected List<FileItem> queryItems() throws RemoteException {

        if (favorites != null) {
            cursor = getProviderClient().query(RFAddonsDataProvider.ProviderUri.GET_USER_FAVORITES.toUri(), null, favorites.getKey(), null, null);
            return readFavoriteItems(cursor);
        }

        return new ArrayList<>();
    }


    private List<FileItem> readFavoriteItems(Cursor cursor) {
        List<FileItem> result = new ArrayList<FileItem>();

        if (cursor != null) {
            cursor.moveToFirst();

            // Stops at whichever comes first, the end of the cursor or maxItems items, e.g. with
            // 10 rows and maxItems 3 only the first three rows are read.
            while (!cursor.isAfterLast() && result.size() < maxItems) {
                    FileItem item = readItem(cursor);
                    result.add(item);

                cursor.moveToNext();
            }
        }

        return result;
    }

    @Override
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
