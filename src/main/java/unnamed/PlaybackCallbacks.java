/*
 * Playback callbacks for start, stop, position, duration and finish, each of which does nothing.
 */
package unnamed;

public final class PlaybackCallbacks
{
    public final void onStarted() {
    }

    public final void onStopped() {
    }

    public final void onPositionChanged(long position) {
    }

    public final void onDurationChanged(long duration) {
    }

    public final void onFinished() {
    }
}
