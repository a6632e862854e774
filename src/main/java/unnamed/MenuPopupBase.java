/*
 * Base for menu popups that measures how wide a list of menu rows must be and turns a click on a
 * row into an action on the backing menu model. Action-view expansion and initForMenu do nothing
 * here. Anchoring, gravity, offsets, icons, titles and dismissal are left to subclasses.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class MenuPopupBase implements ShowableMenu, PopupPresenter, AdapterView.OnItemClickListener {
   public Rect anchorRect;

   /**
    * Measures each row with unspecified width and height specs (mode 0) and returns the widest,
    * stopping early at maxWidth. A row view is reused as convertView while the view type stays the
    * same and is dropped when it changes, and a single FrameLayout parent is created lazily. An
    * empty adapter gives 0. Example: widths 120 then 300 with maxWidth 250 return 250 at the
    * second row.
    */
   public static int measureContentWidth(ListAdapter adapter, Context context, int maxWidth) {
      int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
      int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
      int count = adapter.getCount();
      int maxMeasuredWidth = 0;
      int currentViewType = 0;
      FrameLayout parent = null;
      View itemView = null;
      for(int position = 0; position < count; position++) {
         int viewType = adapter.getItemViewType(position);
         if (viewType != currentViewType) {
            itemView = null;
            currentViewType = viewType;
         }

         if (parent == null) {
            parent = new FrameLayout(context);
         }

         itemView = adapter.getView(position, itemView, parent);
         itemView.measure(widthMeasureSpec, heightMeasureSpec);
         int measuredWidth = itemView.getMeasuredWidth();
         if (measuredWidth >= maxWidth) {
            return maxWidth;
         }

         if (measuredWidth > maxMeasuredWidth) {
            maxMeasuredWidth = measuredWidth;
         }
      }

      return maxMeasuredWidth;
   }

   @Override
   public final boolean collapseItemActionView(MenuEntry item) {
      return false;
   }

   @Override
   public final boolean expandItemActionView(MenuEntry item) {
      return false;
   }

   @Override
   public final void initForMenu(Context context, MenuModel menu) {
   }

   /**
    * Unwraps a HeaderViewListAdapter to reach the MenuEntryAdapter, but takes the clicked item
    * from the outer adapter, where positions count the headers. The flag passed is 4 for a
    * CascadingPopup and 0 otherwise.
    */
   @Override
   public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
      Adapter adapter = (ListAdapter)adapterView.getAdapter();
      MenuEntryAdapter menuAdapter = adapter instanceof HeaderViewListAdapter
            ? (MenuEntryAdapter)((HeaderViewListAdapter)adapter).getWrappedAdapter()
            : (MenuEntryAdapter)adapter;
      menuAdapter.menu.performItemAction((MenuItem)adapter.getItem(position), this, !(this instanceof CascadingPopup) ? 0 : 4);
   }

   public abstract void setAnchorView(View anchor);

   public abstract void setForceShowIcon(boolean forceShow);

   public abstract void setGravity(int gravity);

   public abstract void setHorizontalOffset(int offset);

   public abstract void setMenu(MenuModel menu);

   public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

   public abstract void setShowTitle(boolean showTitle);

   public abstract void setVerticalOffset(int offset);
}
