package unnamed;

/**
 * Callbacks for a view being added to or removed from a layout.
 */
public interface TileLayoutListener {
    void onRemoved(android.view.View tileView);

    void onAdded(android.view.View tileView);
}
