/*
 * Dagger module that holds the activity and provides it as UpdateCacheFragmentCallbacks, so the
 * fragment's callbacks field receives this activity.
 */
package com.evvitia.roboform.updatecache.di;

import com.evvitia.roboform.updatecache.UpdateCacheActivity;
import com.evvitia.roboform.updatecache.UpdateCacheFragmentCallbacks;

import dagger.Module;
import dagger.Provides;

@Module
public class UpdateCacheActivityModule
{
    private UpdateCacheActivity activity;

    public UpdateCacheActivityModule(UpdateCacheActivity activity)
    {
        this.activity = activity;
    }

    @Provides
    UpdateCacheFragmentCallbacks provideUpdateCacheFragmentCallbacks()
    {
        return activity;
    }
}
