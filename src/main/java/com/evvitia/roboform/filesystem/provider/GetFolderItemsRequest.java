/*
 * Lists the items in one folder path, limited to the given type names, by sending the path as the
 * query's selection and the names as its selection arguments. One constructor takes a callback and
 * an array of types, and the other takes a single FileType and uses its extension. The query runs
 * only when both the path and the type array are set; otherwise it returns an empty list.
 */
package com.evvitia.roboform.filesystem.provider;

import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;

import com.evvitia.lib_util.dataprovider.ListDataRequestCallback;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;

import java.util.ArrayList;
import java.util.List;

public class GetFolderItemsRequest extends FileSystemRequest {


    private String typeNames[] = null;
    private String folderPath = null;

    public GetFolderItemsRequest(Context context, ListDataRequestCallback callback, String folderPath, String[] fileTypes) {
        super(context, callback);

        this.folderPath = folderPath;
        typeNames = fileTypes;
    }

    public GetFolderItemsRequest(Context context, String virtualFolderPath, FileType type) {
        super(context);

        this.folderPath = virtualFolderPath;
        this.typeNames = new String[1];
        typeNames[0] = type.getExtension();

    }

    @Override
    protected List<FileItem> queryItems() throws RemoteException {

        if (folderPath != null && typeNames != null) {
            // buildUri(false) selects the per-folder GET_FILE_ITEMS URI rather than the all-items
            // one.
            cursor = getProviderClient().query(buildUri(false), null, folderPath, typeNames, null);
            return readItems(cursor);
        }

        return new ArrayList<>();
    }

    /**
     * Two requests are equal when they are of exactly this class, have equal folder paths and have
     * type arrays that match element by element.
     */
    @Override
    public boolean equals(Object o) {

        if (o == null)
            return false;

        if (!o.getClass().equals(GetFolderItemsRequest.class))
            return false;

        GetFolderItemsRequest request = (GetFolderItemsRequest) o;

        boolean result = true;

        result &= folderPath.equals(request.getFolderPath());
        result &= arraysEqual(typeNames, request.getTypeNames());

        return result;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public String[] getTypeNames() {
        return typeNames;
    }

    /**
     * Both arrays must be non-null, of the same length and equal at every index, so order matters:
     * {"a","b"} does not match {"b","a"}. A null in either array returns false rather than
     * matching another null.
     */
    private boolean arraysEqual(String[] fileTypes1, String[] fileTypes2) {

        if (fileTypes1 == null || fileTypes2 == null || fileTypes1.length != fileTypes2.length)
            return false;

        for (int i = 0; i < fileTypes1.length; i++) {
            if (!fileTypes1[i].equals(fileTypes2[i]))
                return false;
        }

        return true;
    }

    private Uri buildUri(boolean all) {
        return all ?
                com.evvitia.roboform.dataproviders.RFAddonsDataProvider.ProviderUri.GET_ALL_FILE_ITEMS.toUri() :
                com.evvitia.roboform.dataproviders.RFAddonsDataProvider.ProviderUri.GET_FILE_ITEMS.toUri();
    }
}
