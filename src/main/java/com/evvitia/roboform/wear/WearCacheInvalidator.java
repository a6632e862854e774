/*
 * Checks whether Play Services are available. If not, it logs and returns; otherwise it launches
 * dropAlsoWear in App.appScope with the context, the availability checker and a TypedHolder2. The
 * method returns right away in both cases, without waiting for the launched work.
 */
package com.evvitia.roboform.wear;

import android.content.Context;

import com.evvitia.lib_util.wearcommon.WearDataLayerAvailability;
import com.evvitia.roboform.App;

import unnamed.AuthLog;
import unnamed.CoroutineLauncher;
import unnamed.TypedHolder2;

public abstract class WearCacheInvalidator {

    public static void invalidateCache(Context context) {
        WearDataLayerAvailability availability = new WearDataLayerAvailability();
        // The holder is created before the availability check, so it is built even on the
        // early-return path.
        TypedHolder2 function1 = new TypedHolder2(27);

        if (!availability.isPlayServicesAvailable(context)) {
            AuthLog.logVerbose("wearTag WearViewModel", "Wear Data Layer is unavailable; skipping cache invalidation.");
            return;
        }
        kotlinx.coroutines.CoroutineScope coroutineScope = App.appScope;
        CoroutineLauncher.launch(coroutineScope, null, null, new WearViewModel$Companion$dropAlsoWear$1(context, availability, function1, null), 3);
    }
}
