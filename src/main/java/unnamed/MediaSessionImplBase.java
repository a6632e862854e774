/*
 * Sets up a media session on the platform MediaSession API and pairs it with a local binder stub
 * in a compat session token. Construction order matters, because the token needs both the platform
 * session's own token and the stub.
 */
package unnamed;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.RemoteCallbackList;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.PlaybackStateCompat;

public class MediaSessionImplBase {
    public SharedStateHolder callback;
    public final RemoteCallbackList callbacks;
    public MediaMetadataCompat metadata;
    public final Object lock = new Object();
    public final MediaSession platformSession;
    public PlaybackStateCompat playbackState;
    public final android.support.v4.media.session.b stub;

    public MediaSessionImplBase(Context context, String str) {
        RemoteCallbackList remoteCallbackList = new RemoteCallbackList();
        this.callbacks = remoteCallbackList;
        // createMediaSession is overridable and is called from the constructor, so an override
        // runs before any subclass field initialisers.
        this.platformSession = createMediaSession(context, str);
        android.support.v4.media.session.b binder = new android.support.v4.media.session.b(this);
        this.stub = binder;
        // Must follow platformSession's creation, since it reads that session's token.
        this.sessionToken = new MediaSessionCompat$Token(this.platformSession.getSessionToken(), binder);
        // 3 is MediaSession.FLAG_HANDLES_MEDIA_BUTTONS (1) combined with
        // FLAG_HANDLES_TRANSPORT_CONTROLS (2).
        this.platformSession.setFlags(3);
    }

    public MediaSession createMediaSession(Context context, String str) {
        return new MediaSession(context, str);
    }

    public final MediaSessionCompat$Token sessionToken;
}
