package unnamed;

/**
 * What the start-page reuse check needs to know about one child fragment of a tab host: whether it
 * is active, an overlay, a start page, added to its manager, and whether it has a view.
 */
public final class FragmentState {
    public final boolean active;
    public final boolean overlay;
    public final boolean startPage;
    public final boolean added;
    public final boolean hasView;

    public FragmentState(boolean active, boolean overlay, boolean startPage, boolean added, boolean hasView) {
        this.active = active;
        this.overlay = overlay;
        this.startPage = startPage;
        this.added = added;
        this.hasView = hasView;
    }

    @Override
    public String toString() {
        return "FragmentState(active=" + active + ", overlay=" + overlay + ", startPage=" + startPage
                + ", added=" + added + ", hasView=" + hasView + ")";
    }
}
