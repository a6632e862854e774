package unnamed;

/**
 * The start page list's layout mode: tablet rows or phone grid cells. PinnedFragment flips
 * isTablet when the window size class changes and then resets the adapter.
 */
public final class StartPageLayoutMode {
    public boolean isTablet;

    public StartPageLayoutMode(boolean isTablet) {
        this.isTablet = isTablet;
    }
}
