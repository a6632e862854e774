/*
 * Static helpers that forward get and set calls for the selected-child-enabled flag straight to
 * the given AbsListView.
 */
package unnamed;

import android.widget.AbsListView;

public abstract class AbsListViewHelper {
    public static boolean isSelectedChildViewEnabled(AbsListView v) {
        return v.isSelectedChildViewEnabled();
    }
    public static void setSelectedChildViewEnabled(AbsListView v, boolean enabled) {
        v.setSelectedChildViewEnabled(enabled);
    }
}
