/*
 * Static helpers that set extras on a PlaybackState.Builder and read extras back from a
 * PlaybackState, passing the bundles straight through.
 */
package unnamed;

import android.media.session.PlaybackState;
import android.os.Bundle;

public abstract class PlaybackStateCompat2 {
    public static void setExtras(PlaybackState.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static Bundle getExtras(PlaybackState playbackState) {
        return playbackState.getExtras();
    }
}
