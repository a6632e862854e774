package unnamed;

import android.view.View;

/**
 * Receives a tap on a list item: the item, its adapter position, the item view and the view that
 * was tapped inside it.
 */
public interface ItemActionListener {
    void onClick(Object item, int position, View view, View callback);
}
