/*
 * Equality key built from a session id and a sequence number. A negative session id on either side
 * means only the sequences are compared.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Objects;

public final class MediaControllerKey {
    public int sessionId;
    public int sequence;

    @Override
    public final boolean equals(Object o) {
        String str = "android.media.session.MediaController";
        String str2 = "android.media.session.MediaController";
        int i = this.sequence;
        int i2 = this.sessionId;
        if (this == o) {
            return true;
        }
        if ((o instanceof MediaControllerKey)) {
            MediaControllerKey mediaControllerKey = (MediaControllerKey) o;
            int i3 = mediaControllerKey.sequence;
            int i4 = mediaControllerKey.sessionId;
            // When both session ids are non-negative, both ids and sequences must match. For
            // example, (5,3) equals (5,3) but not (6,3), while (-1,3) equals (6,3). The string
            // comparison is between two identical constants, so the result rests on the ids.
            if (i2 >= 0 && i4 >= 0) {
                if (TextUtils.equals(str2, str) && i2 == i4 && i == i3) {
                    return true;
                }
            } else if (TextUtils.equals(str2, str) && i == i3) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Only the sequence feeds the hash. Every equal pair shares its sequence, so equal keys
        // always hash alike, even when one session id is negative.
        return Objects.hash("android.media.session.MediaController", Integer.valueOf(this.sequence));
    }
}
