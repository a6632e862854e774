/*
 * Runnable that publishes a modified copy of an install session state to a registry's listeners.
 * run reads the session id, byte counts, module and language lists, resolution intent and split
 * file intents from the source state, combines them with the index and count fixed at construction
 * into a new InstallSessionState, and passes that to the target's notifyListeners; the source
 * object is not written to.
 */
package unnamed;

import android.app.PendingIntent;

import java.util.List;

public final class IntentCopyTask implements Runnable {

    public final SplitInstallRegistry target;
    public final InstallSessionState data;
    public final int index;
    public final int count;

    public IntentCopyTask(SplitInstallRegistry target, InstallSessionState data, int index, int count) {
        this.target = target;
        this.data = data;
        this.index = index;
        this.count = count;
    }

    @Override // java.lang.Runnable
    public final void run() {
        InstallSessionState data = this.data;
        int sessionId = data.sessionId;
        long bytesDownloaded = data.bytesDownloaded;
        long totalBytesToDownload = data.totalBytesToDownload;
        List moduleNames = data.moduleNames;
        List languages = data.languages;
        PendingIntent resolutionIntent = data.resolutionIntent;
        List splitFileIntents = data.splitFileIntents;
        // The stored index and count take the second and third constructor positions, between the
        // session id and the byte counts, replacing whatever the source state held there.
        InstallSessionState sessionState = new InstallSessionState(
                sessionId,
                this.index,
                this.count,
                bytesDownloaded,
                totalBytesToDownload,
                moduleNames,
                languages,
                resolutionIntent,
                splitFileIntents
        );
        this.target.notifyListeners(sessionState);
    }
}
