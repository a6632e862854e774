/*
 * Contract for a playback controller; DEFAULT is one shared instance, and observing is a no-op
 * unless an implementation overrides it.
 */
package unnamed;

public interface PlaybackController {
    PlaybackControllerDefaults DEFAULT = new PlaybackControllerDefaults();

    default void observe(PlaybackObserver listener) {}

    void attach(Config2 item);

    FutureResult prepare();

    void seek(int positionMs);

    FutureResult load(TaggedWrapper request);

    void stop();

    void setListener(PlaybackListener listener);

    FutureResult enable(boolean enable);

    Config2 current();

    void release();
}
