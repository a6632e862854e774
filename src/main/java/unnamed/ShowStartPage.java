/*
 * Event that carries a FragmentInfo state, which may be null, and a path, which may not; equality,
 * hash and text form use both fields.
 */
package unnamed;

public final class ShowStartPage extends UiEvent {
    public final com.evvitia.roboform.web.HistoryEntry.FragmentInfo state;
    public final String path;

    public ShowStartPage(com.evvitia.roboform.web.HistoryEntry.FragmentInfo selectIdentityCallback, String path) {
        // Rejects a null path at construction, so hashCode can call path.hashCode without a check.
        path.getClass();
        this.state = selectIdentityCallback;
        this.path = path;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowStartPage)) {
            return false;
        }
        ShowStartPage showStartPage = (ShowStartPage) obj;
        // Objects.equals treats two null states as equal.
        if (!java.util.Objects.equals(this.state, showStartPage.state)) {
            return false;
        }
        return java.util.Objects.equals(this.path, showStartPage.path);
    }

    @Override
    public final int hashCode() {
        // Path hash plus 31 times the state hash, with a null state counted as 0; with a null
        // state the result is just the path's hash.
        return this.path.hashCode() + ((this.state == null ? 0 : this.state.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "ShowStartPage(state=" + this.state + ", path=" + this.path + ")";
    }
}
