/*
 * Holds one activity and one DataChecker for the recrypt screen and hands them out. Every provide
 * method returns the same instances for the life of the module.
 */
package com.evvitia.roboform.recryptdata.di;

import com.evvitia.roboform.recryptdata.DataChecker;
import com.evvitia.roboform.recryptdata.RecryptDataActivity;
import com.evvitia.roboform.updatecache.UpdateCacheFragmentCallbacks;

public class RecryptDataActivityModule {

    private RecryptDataActivity activity;
    private DataChecker checker;

    // The activity receives the checker's callbacks; the native decrypter is created up front
    public RecryptDataActivityModule (RecryptDataActivity activity) {
        this.activity = activity;
        // Built in the constructor, so the checker is registered with the native callback before
        // anything is injected.
        checker = new DataChecker ();
        checker.setListener (this.activity);
        checker.createDecrypter ();
    }


    DataChecker provideDataChecker () {
        return checker;
    }

    RecryptDataActivity provideActivity () {
        return activity;
    }


    /**
     * The activity itself serves as the update-cache callbacks.
     */
    UpdateCacheFragmentCallbacks provideUpdateCacheFragmentCallbacks () {
        return activity;
    }
}
