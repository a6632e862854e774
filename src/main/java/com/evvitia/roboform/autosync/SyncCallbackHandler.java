package com.evvitia.roboform.autosync;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * This handler passes messages received on the given looper to an {@link ISyncMessagesHandler}.
 * The messages handler is held by a weak reference, so messages are dropped once it is gone.
 */
public class SyncCallbackHandler extends Handler {
    private final WeakReference<ISyncMessagesHandler> handlerRef;

    /**
     * Messages run on the thread of the given looper, so onSyncMessage runs there too.
     */
    public SyncCallbackHandler(Looper looper, ISyncMessagesHandler syncMessagesHandler) {
        super(looper);

        handlerRef = new WeakReference<ISyncMessagesHandler>(syncMessagesHandler);
    }

    @Override
    public void handleMessage(Message msg) {
        ISyncMessagesHandler syncMessagesHandler = handlerRef.get();

        // Once the receiver has been collected, the message is silently ignored rather than
        // queued.
        if (syncMessagesHandler != null) {
            syncMessagesHandler.onSyncMessage(msg);
        }
    }
}
