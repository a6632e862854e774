/*
 * Static wrapper that discards the display list recorded in a RenderNode.
 */
package unnamed;

import android.view.RenderNode;

public abstract class DisplayListHelper {
    public static void discardDisplayList(RenderNode node) {
        node.discardDisplayList();
    }
}
