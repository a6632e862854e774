/*
 * Configures framework Notification.MediaStyle objects: setupMediaStyle applies optional
 * compact-view action indices and a session token and returns the same style, which applyStyle
 * then sets on a notification builder.
 */
package unnamed;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat$Token;

// MediaStyle helpers referencing MediaSessionCompat.Token
public abstract class MediaStyleHelper {
  public static Notification.MediaStyle createMediaStyle() {
    return new Notification.MediaStyle();
  }

  public static Notification.MediaStyle setupMediaStyle(
      Notification.MediaStyle mediaStyle,
      int[] iArr,
      MediaSessionCompat$Token mediaSessionCompat$Token) {
    // A null array or token skips that setting and leaves the style's existing value.
    if (iArr != null) {
      setCompactActions(mediaStyle, iArr);
    }
    if (mediaSessionCompat$Token != null) {
      // The compat token's wrapped object is cast to the framework token; any other type throws
      // ClassCastException.
      setMediaSession(mediaStyle, (MediaSession.Token) mediaSessionCompat$Token.s);
    }
    return mediaStyle;
  }

  public static void setMediaSession(
      Notification.MediaStyle mediaStyle, MediaSession.Token token) {
    mediaStyle.setMediaSession(token);
  }

  public static void applyStyle(
      Notification.Builder builder, Notification.MediaStyle mediaStyle) {
    builder.setStyle(mediaStyle);
  }

  public static void setCompactActions(Notification.MediaStyle mediaStyle, int... iArr) {
    mediaStyle.setShowActionsInCompactView(iArr);
  }
}
