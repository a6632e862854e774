package unnamed;

/** How NavigatorListAdapter lays out its items: whether the list is shown on the start page. */
public final class NavigatorDisplayConfig {

    public final boolean isStartPage;

    public NavigatorDisplayConfig(boolean isStartPage) {
        this.isStartPage = isStartPage;
    }
}
