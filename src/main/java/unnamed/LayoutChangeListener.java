/*
 * Listener notified with a ResultCallback2 when one is removed or added.
 */
package unnamed;

public interface LayoutChangeListener {
    void onRemoved(ResultCallback2 tileView);

    void onAdded(ResultCallback2 tileView);
}
