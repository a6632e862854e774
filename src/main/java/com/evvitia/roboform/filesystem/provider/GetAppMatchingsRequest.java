/*
 * Fetches the items whose stored matching domain fits a given domain and returns them sorted by
 * name. The domain is sent as the query's selection. A null domain returns an empty list without
 * querying the provider.
 */
package com.evvitia.roboform.filesystem.provider;

import android.content.Context;
import android.os.RemoteException;

import com.evvitia.roboform.dataproviders.RFAddonsDataProvider;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GetAppMatchingsRequest extends FileSystemRequest {


    private String matchingDomain = null;
    /**
     * Orders by name ignoring case, and breaks ties with a case-sensitive compare so the order is
     * total, e.g. "ABC" sorts before "abc" because uppercase letters have lower code points.
     */
    private Comparator<FileItem> comparator = (i1, i2) -> {
        int cmp = String.CASE_INSENSITIVE_ORDER.compare(i1.getName(), i2.getName());
        if (cmp == 0)
            cmp = i1.getName().compareTo(i2.getName());
        return cmp;
    };

    public GetAppMatchingsRequest(Context context, String matchingDomain) {
        super(context);

        this.matchingDomain = matchingDomain;
    }

    @Override
    protected List<FileItem> queryItems() throws RemoteException {

        if (matchingDomain != null) {
            cursor = getProviderClient().query(RFAddonsDataProvider.ProviderUri.GET_APP_MATCHINGS.toUri(), null, matchingDomain, null, null);
            List<FileItem> items = readItems(cursor);
            Collections.sort(items, comparator);
            return items;
        }

        return new ArrayList<>();
    }

    /**
     * Matches only objects of exactly this class with the same non-null domain; subclasses never
     * match, and two requests that both have a null domain are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;

        if (!o.getClass().equals(GetAppMatchingsRequest.class))
            return false;

        GetAppMatchingsRequest request = (GetAppMatchingsRequest) o;
        return matchingDomain != null && matchingDomain.equals(request.matchingDomain);
    }

}
