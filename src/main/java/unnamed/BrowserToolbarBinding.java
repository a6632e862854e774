/*
 * Binds the browser toolbar layout. The constructor finds every view once through mapBindings,
 * keeps the buttons, bars and text in final fields, and marks the binding dirty. Rebinding is
 * driven by dirtyFlags, which invalidateAll sets and executeBindings reads and clears under the
 * object's lock. The only bound value is learnMoreText's read-only-mode message. No observable
 * fields are tracked, so only invalidateAll makes the binding pending again.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvitia.roboform.uielements.TabsSelectButton;

public final class BrowserToolbarBinding extends ViewDataBinding2 {
   /**
    * Maps layout view ids to slots in the array that mapBindings returns. Slots 0 and 1 are not
    * listed here; the constructor reads them as the root layout and learnMoreText.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public final ConstraintLayout bottomGroup;
   public final Button upgradeButton;
   public final AppCompatImageButton backButton;
   public final AppCompatImageButton forwardButton;
   public final AppCompatImageButton homeButton;
   public final AppCompatImageButton newTabButton;
   public final TabsSelectButton tabSelectButton;
   public final LinearLayout navigationLayout;
   public final ConstraintLayout readOnlyBar;
   public final TextView learnMoreText;
   public final Button upgradeButton2;
   /**
    * Bit 1 means learnMoreText's text must be set again; zero means nothing is pending.
    */
   public long dirtyFlags;

   static {
      viewIdMap.put(ViewIds2.container, 2);
      viewIdMap.put(ViewIds2.bottomGroup, 3);
      viewIdMap.put(ViewIds2.overlay, 4);
      viewIdMap.put(ViewIds2.readOnlyNotificationBar, 5);
      viewIdMap.put(ViewIds2.upgradeButton2, 6);
      viewIdMap.put(ViewIds2.learnMoreText, 7);
      viewIdMap.put(ViewIds2.navigation, 8);
      viewIdMap.put(ViewIds2.menu_item_nav_home, 9);
      viewIdMap.put(ViewIds2.menu_item_nav_back, 10);
      viewIdMap.put(ViewIds2.menu_item_nav_forward, 11);
      viewIdMap.put(ViewIds2.menu_item_new_tab, 12);
      viewIdMap.put(ViewIds2.menu_item_tab_select, 13);
   }

   public BrowserToolbarBinding(View view) {
      super(0, view, null);
      // 14 is the slot count, one more than the highest index, 13, in viewIdMap.
      Object[] bindings = ViewDataBinding2.mapBindings(view, 14, null, viewIdMap);
      ConstraintLayout bottomGroup = (ConstraintLayout)bindings[3];
      FrameLayout container = (FrameLayout)bindings[2];
      Button upgradeButton = (Button)bindings[7];
      ConstraintLayout rootLayout = (ConstraintLayout)bindings[0];
      AppCompatImageButton backButton = (AppCompatImageButton)bindings[10];
      AppCompatImageButton forwardButton = (AppCompatImageButton)bindings[11];
      AppCompatImageButton homeButton = (AppCompatImageButton)bindings[9];
      AppCompatImageButton newTabButton = (AppCompatImageButton)bindings[12];
      TabsSelectButton tabSelectButton = (TabsSelectButton)bindings[13];
      LinearLayout navigationLayout = (LinearLayout)bindings[8];
      FrameLayout overlay = (FrameLayout)bindings[4];
      ConstraintLayout readOnlyBar = (ConstraintLayout)bindings[5];
      TextView learnMoreText = (TextView)bindings[1];
      Button upgradeButton2 = (Button)bindings[6];
      this.bottomGroup = bottomGroup;
      this.upgradeButton = upgradeButton;
      this.backButton = backButton;
      this.forwardButton = forwardButton;
      this.homeButton = homeButton;
      this.newTabButton = newTabButton;
      this.tabSelectButton = tabSelectButton;
      this.navigationLayout = navigationLayout;
      this.readOnlyBar = readOnlyBar;
      this.learnMoreText = learnMoreText;
      this.upgradeButton2 = upgradeButton2;
      this.dirtyFlags = -1L;
      // The tags on the two views that viewIdMap does not list are cleared once they are mapped.
      rootLayout.setTag(null);
      this.learnMoreText.setTag(null);
      this.setRootTag(view);
      // Sets bit 1 and asks for a rebind, so the first executeBindings fills in the text.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirty;
      // The snapshot and the clear happen together under the lock. An invalidateAll that arrives
      // afterwards sets the bit again, and the next pass sees it.
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      if((dirty & 1L) != 0L) {
         TextView textView = this.learnMoreText;
         // Newlines in the resource message are replaced by spaces, so the message shows as one
         // line in the bar.
         textView.setText(textView.getResources().getString(StringResourceIds2.cm_Ext_Upgrade_ThisDeviceIsInReadonlyMode).replace('\n', ' '));
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      // No observable fields are bound, so no field change ever marks the binding dirty.
      return false;
   }
}
