/*
 * Callback the fragment receives by injection, supplied by the activity.
 */
package com.evvitia.roboform.updatecache;

public interface UpdateCacheFragmentCallbacks
{
    void onCacheUpdated();
}
