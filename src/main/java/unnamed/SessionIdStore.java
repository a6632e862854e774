/*
 * Stores session identifiers on disk through a BridgeMessageHandler that wraps the given
 * ChannelSet. onSessionChanged persists the new id together with the cached one, then records the
 * new id as lastKey. getSessionId returns the cached value when asked for that same lastKey.
 * Otherwise it lists the directory named after the requested id and derives the answer from a file
 * name. Both methods lock the handler, so they never interleave.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class SessionIdStore {
    public final SessionContext context;
    public final BridgeMessageHandler store;

    public SessionIdStore(SessionContext context, ChannelSet storage) {
        this.context = context;
        this.store = new BridgeMessageHandler(storage);
    }

    public final String getSessionId(String sessionId) {
        BridgeMessageHandler markup = this.store;
        synchronized (markup) {
            if (!Objects.equals((String) markup.lastKey, sessionId)) {
                ChannelSet files = (ChannelSet) markup.channelSet;

                SessionFileFilter filenameFilter = BridgeMessageHandler.sessionFilter;
                File parent = new File((File) files.baseDir, sessionId);
                // mkdirs lets the lookup proceed even for an id that was never persisted; an empty
                // listing then leads to a warning and a null result.
                parent.mkdirs();

                File[] listFiles = parent.listFiles(filenameFilter);

                List sessionIdFiles = ChannelSet.asList(listFiles);

                String str = null;
                if (sessionIdFiles.isEmpty()) {
                    Log.w("FirebaseCrashlytics", "Unable to read App Quality Sessions session id.", null);
                } else {
                    // The smallest file by sessionOrder is chosen, and the first four characters
                    // of its name are dropped to leave the id.
                    str = ((File) Collections.min(sessionIdFiles, BridgeMessageHandler.sessionOrder)).getName().substring(4);
                }

                return str;
            } else {
                return (String) markup.cachedSessionId;
            }
        }
    }

    public final void onSessionChanged(String sessionId) {
        BridgeMessageHandler markup = this.store;
        synchronized (markup) {
            String serviceName = (String) markup.lastKey;
            if (!Objects.equals(serviceName, sessionId)) {
                BridgeMessageHandler.persistSessionId((ChannelSet) markup.channelSet, sessionId, (String) markup.cachedSessionId);
                markup.lastKey = sessionId;
            }
        }
    }
}
