/*
 * Binds the views of a contacts-and-testators layout into public fields. The static map gives each
 * child view id a slot index. The constructor asks mapBindings for an array of those slots and
 * casts each slot into its field, then marks the binding dirty and requests a rebind. There are no
 * variables or observed fields, so executeBindings only clears dirtyFlags, and onFieldChange never
 * asks for a rebind. dirtyFlags is read and written only inside synchronized(this).
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ContactsTestatorsBinding extends DataBindingBase {
  /**
   * Maps each view id to the slot where mapBindings places that view. Slot 0 is not listed here;
   * the constructor reads it as the root ConstraintLayout.
   */
  public static final SparseIntArray viewIdMap=new SparseIntArray();

  public final ConstraintLayout contactEmptyView;

  public final RecyclerView contactRecyclerView;

  public final LinearLayout contactsContent;

  public final FrameLayout progressLayout;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final ConstraintLayout testatorEmptyView;

  public final LinearLayout testatorsContent;

  public final RecyclerView testatorsRecyclerView;

  /**
   * A nonzero value means a rebind is pending, which is what hasPendingBindings reports.
   */
  public long dirtyFlags;

  // Maps layout view ids to their slots in the bindings array
  static {
    viewIdMap.put(ViewIds.swipeRefreshLayout, 1);
    viewIdMap.put(ViewIds.contactsContent, 2);
    viewIdMap.put(ViewIds.contactRecyclerView, 3);
    viewIdMap.put(ViewIds.contactEmptyView, 4);
    viewIdMap.put(ViewIds.emptyContactEmergencyIcon, 5);
    viewIdMap.put(ViewIds.testatorsContent, 6);
    viewIdMap.put(ViewIds.testatorsRecyclerView, 7);
    viewIdMap.put(ViewIds.testatorEmptyView, 8);
    viewIdMap.put(ViewIds.emptyTestatorEmergencyIcon, 9);
    viewIdMap.put(ViewIds.progressLayout, 10);
  }

  public ContactsTestatorsBinding(View view) {
    super(0, view, null);
    // The size is 11 because the slots run from 0 (the root) to 10, the highest index in
    // viewIdMap.
    Object[] object=DataBindingBase.mapBindings(view, 11, null, ContactsTestatorsBinding.viewIdMap);
    ConstraintLayout contactEmptyView=(ConstraintLayout)object[4];
    RecyclerView contactRecyclerView=(RecyclerView)object[3];
    LinearLayout contactsContent=(LinearLayout)object[2];
    // The two icon views are cast here but are not kept in any field.
    ImageView emptyContactEmergencyIcon=(ImageView)object[5];
    ImageView emptyTestatorEmergencyIcon=(ImageView)object[9];
    FrameLayout progressLayout=(FrameLayout)object[10];
    SwipeRefreshLayout swipeRefreshLayout=(SwipeRefreshLayout)object[1];
    ConstraintLayout testatorEmptyView=(ConstraintLayout)object[8];
    LinearLayout testatorsContent=(LinearLayout)object[6];
    RecyclerView testatorsRecyclerView=(RecyclerView)object[7];
    this.contactEmptyView=contactEmptyView;
    this.contactRecyclerView=contactRecyclerView;
    this.contactsContent=contactsContent;
    this.progressLayout=progressLayout;
    this.swipeRefreshLayout=swipeRefreshLayout;
    this.testatorEmptyView=testatorEmptyView;
    this.testatorsContent=testatorsContent;
    this.testatorsRecyclerView=testatorsRecyclerView;
    // -1 sets every bit, and the invalidateAll call below narrows this to 1.
    this.dirtyFlags=-1L;
    ConstraintLayout constraintLayout=(ConstraintLayout)object[0];
    // The root's tag is cleared before setRootTag tags the view for this binding.
    constraintLayout.setTag((Object)null);
    this.setRootTag(view);
    this.invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There is nothing to apply, so clearing the flags is the whole rebind, and afterwards
      // hasPendingBindings returns false.
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      long dirtyFlags = this.dirtyFlags;
      return 0L != dirtyFlags;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 1L;
    }
    // The rebind is requested after the lock is released, so the flag is already set when the
    // rebind runs.
    this.requestRebind();
  }

  @Override
  public boolean onFieldChange(int n, int n2, Object object) {
    return false;
  }
}
