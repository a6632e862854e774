/*
 * Dagger subcomponent, built with the activity module, that injects the update cache activity and
 * its fragment.
 */
package com.evvitia.roboform.updatecache.di;

import com.evvitia.roboform.updatecache.UpdateCacheActivity;
import com.evvitia.roboform.updatecache.UpdateCacheFragment;

import dagger.Subcomponent;

@Subcomponent(modules = UpdateCacheActivityModule.class)
public interface UpdateCacheActivityComponent
{
    void inject(UpdateCacheActivity activity);
    void inject(UpdateCacheFragment fragment);
}
