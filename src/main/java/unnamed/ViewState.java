/*
 * Plain mutable holder for an item view, recycler, adapter, layout manager, header, saved state
 * and pager, plus edge offsets and five flags, all starting at null, 0 or false.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public final class ViewState {
    public View itemView;
    public ViewRecycler recycler;
    public PopupContentLayout adapter;
    public hh4 layoutManager;
    public View headerView;
    public Bundle savedState;
    public ThemeOverlayContext pager;
    public int right;
    public boolean flagL;
    public boolean flagO;
    public int bottom;
    public boolean flagM;
    public boolean flagN;
    public boolean flagK;
    public int top;
    public int left;
}
