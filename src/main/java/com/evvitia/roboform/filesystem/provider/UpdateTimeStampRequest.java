/*
 * Sends one update with no values to the provider's time-stamp URI when the request is computed.
 * It extends ListDataRequest directly, so it acquires and releases its own provider client instead
 * of using the FileSystemRequest flow. compute always returns null, so the callback receives no
 * items.
 */
package com.evvitia.roboform.filesystem.provider;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.os.RemoteException;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.dataprovider.ListDataRequest;
import com.evvitia.lib_util.dataprovider.ListDataRequestCallback;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

import java.util.List;

public class UpdateTimeStampRequest extends ListDataRequest {


    private ContentProviderClient providerClient;

    /**
     * Set to true once a client was acquired and the update was attempted, even when that update
     * threw a RemoteException.
     */
    private boolean updated;

    private Context context;
    private ContentResolver contentResolver;

    @Override
    public Object compute() {
        return updateTimeStamp();
    }


    public UpdateTimeStampRequest(Context context, ListDataRequestCallback callback) {
        super(callback);

        this.context = context;
        contentResolver = context.getContentResolver();
    }

    /**
     * With no provider registered, nothing is sent and updated stays false. A RemoteException is
     * logged, and the client is still released afterwards.
     */
    public List<FileItem> updateTimeStamp() {
        if (acquireProviderClient()) {
            try {
                providerClient.update(com.evvitia.roboform.dataproviders.RFAddonsDataProvider.ProviderUri.UPDATE_TIME_STAMP.toUri(), null, null, null);
            } catch (RemoteException e) {
                Crashlytics.getInstance().core.logException(e);
            }
            updated = true;
            releaseProviderClient();
        }

        return null;
    }

    private boolean acquireProviderClient() {
        providerClient = contentResolver.acquireContentProviderClient("com.evvitia.roboform.rfaddonsdataprovider");
        return (providerClient != null);
    }

    private void releaseProviderClient() {
        if (providerClient != null) {
            providerClient.release();
        }
    }
}
