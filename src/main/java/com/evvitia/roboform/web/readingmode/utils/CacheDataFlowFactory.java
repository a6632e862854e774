/*
 * Maps a Context to a flow of cached data: it reads the data flow of the first cache DataStore
 * delegate in CacheUtils and wraps it in a CacheFlow with a mapper.
 */
package com.evvitia.roboform.web.readingmode.utils;

import android.content.Context;

import unnamed.CacheFlow;
import unnamed.CacheUtils;
import unnamed.Callback4;
import unnamed.Flow2;

public final class CacheDataFlowFactory implements Callback4 {
    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        context.getClass();

        Flow2 flow = CacheUtils.kvCacheDataStore.getValue(context, CacheUtils.cacheDataStoreDelegates[0]).delegate.getData();

        CacheRepositoryKt$cacheRuntime$2$1 mapper = new CacheRepositoryKt$cacheRuntime$2$1(3, null);

        return new CacheFlow(flow, mapper, 0);
    }
}
