/*
 * Keeps child widgets in an array whose first childCount slots are in use. addToLayoutSolver first
 * adds each child to childList.widgets, skipping any already there, and only then hands every
 * child to LayoutSolver.addWidget.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ChildWidgetHolder extends LayoutWidget {
    /**
     * Starts with room for four children; slots at or past childCount are ignored.
     */
    public LayoutWidget[] children = new LayoutWidget[4];
    public int childCount = 0;

    public final void addToLayoutSolver(int type, ChildList childList, ArrayList list) {
        int i2 = 0;
        for (int i = 0; i < this.childCount; i++) {
            LayoutWidget widget = this.children[i];
            ArrayList list2 = childList.widgets;
            if (list2.contains(widget)) {
                continue;
            } else {
                list2.add(widget);
            }
        }
        for (; i2 < this.childCount; i2++) {
            LayoutSolver.addWidget(this.children[i2], type, list, childList);
        }
    }

    public void reset() {
    }
}
