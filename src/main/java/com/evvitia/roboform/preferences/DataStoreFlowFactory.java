/*
 * Maps a variant number to the data flow of one of three DataStores for a given Context, wrapping
 * it in a CatchingFlow together with that store's error handler.
 */
package com.evvitia.roboform.preferences;

import android.content.Context;

import unnamed.Callback4;
import unnamed.CatchingFlow;
import unnamed.DataFlow;

/**
 * Builds the error-catching data flow of one of the data stores, chosen by the variant.
 */
public final class DataStoreFlowFactory implements Callback4 {
    /**
     * 0 selects DataStoreHelper, 1 selects ItemsPreferences, and any other value selects
     * RfLoginDataStore.
     */
    public final int variant;

    public DataStoreFlowFactory(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        // The argument must be a Context; anything else fails here with ClassCastException.
        Context context = (Context) obj;
        switch (variant) {
            case 0: {
                DataFlow data = DataStoreHelper.dataStoreDelegate.getValue(context, DataStoreHelper.delegatedProperties[0]).delegate.getData();
                // Each handler is built with arity 3 and no completion, so every call makes a new
                // one.
                DataStoreHelper$safeData$1 onError = new DataStoreHelper$safeData$1(3, null);
                return new CatchingFlow(data, onError, 0);
            }
            case 1: {
                DataFlow data = ItemsPreferences.dataStoreDelegate.getValue(context, ItemsPreferences.delegatedProperties[0]).delegate.getData();
                ItemsPreferences$cache$2$1 onError = new ItemsPreferences$cache$2$1(3, null);
                return new CatchingFlow(data, onError, 0);
            }
            default: {
                DataFlow data = RfLoginDataStore.dataStoreDelegate.getValue(context, RfLoginDataStore.delegatedProperties[0]).delegate.getData();
                RfLoginDataStore$safeData$1 onError = new RfLoginDataStore$safeData$1(3, null);
                return new CatchingFlow(data, onError, 0);
            }
        }
    }
}
