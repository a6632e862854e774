package unnamed;

/**
 * A tab asks its host to show a folder path.
 */
public final class ShowPathAction extends UiEvent {
    public final String path;

    public ShowPathAction(String path) {
        this.path = path;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ShowPathAction) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.path, ((ShowPathAction) obj).path);
    }

    @Override
    public final int hashCode() {
        return this.path == null ? 0 : this.path.hashCode();
    }

    @Override
    public final String toString() {
        return "ShowPathAction(path=" + this.path + ")";
    }
}
