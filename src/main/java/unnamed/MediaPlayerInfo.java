package unnamed;

/**
 * A media player whose notification is shown: the key naming its tab and the page's player id.
 */
public final class MediaPlayerInfo {
    public final MediaPlayerKey key;

    public MediaPlayerInfo(MediaPlayerKey key) {
        key.getClass();
        this.key = key;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof MediaPlayerInfo && this.key.equals(((MediaPlayerInfo) other).key));
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return "MediaPlayerInfo(key=" + this.key + ")";
    }
}
