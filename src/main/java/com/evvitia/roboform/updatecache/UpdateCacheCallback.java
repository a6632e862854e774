package com.evvitia.roboform.updatecache;

/**
 * Implemented by a screen that a cache update may close (AccountPasswordChangedActivity).
 */
public interface UpdateCacheCallback
{
    void finishActivity();
}
