/*
 * Context-menu info that carries one int position, fixed when the object is built.
 */
package unnamed;

import android.view.ContextMenu;

public class IndexedContextMenuInfo implements ContextMenu.ContextMenuInfo {
    public final int position;

    public IndexedContextMenuInfo(int position) {
        this.position = position;
    }
}
