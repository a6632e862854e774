package unnamed;

/**
 * The tab host asks its screen to show a folder path.
 */
public final class ShowPathEvent extends DialogEvent {
    public final String path;

    public ShowPathEvent(String path) {
        this.path = path;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ShowPathEvent) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.path, ((ShowPathEvent) obj).path);
    }

    @Override
    public final int hashCode() {
        return this.path == null ? 0 : this.path.hashCode();
    }

    @Override
    public final String toString() {
        return "ShowPathEvent(path=" + this.path + ")";
    }
}
