/*
 * MediaSessionImplBase subclass whose createMediaSession builds a framework MediaSession through
 * FrameworkApiHelper for the given context and tag.
 */
package unnamed;

import android.content.Context;
import android.media.session.MediaSession;

public final class MediaSessionCreator extends MediaSessionImplBase {
    public MediaSessionCreator(Context context, String mediaSessionTag) {
        super(context, mediaSessionTag);
    }

    @Override
    public final MediaSession createMediaSession(Context context, String tag) {
        return FrameworkApiHelper.createMediaSession(context, tag);
    }
}
