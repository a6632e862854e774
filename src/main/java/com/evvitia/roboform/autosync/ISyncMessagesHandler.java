package com.evvitia.roboform.autosync;

import android.os.Message;

/**
 * Used for handling synchronization messages delivered by {@link SyncCallbackHandler}
 */
public interface ISyncMessagesHandler {
    /**
     * Called for each message that SyncCallbackHandler receives, on the thread of the looper that
     * handler was created with.
     */
    void onSyncMessage(Message message);
}
