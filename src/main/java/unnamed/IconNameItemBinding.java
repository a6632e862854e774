/*
 * A data-binding class for a list row with an icon, a name, a log-in text, an info button and a
 * divider. It finds these views once in the constructor, through the id-to-slot table. It has no
 * variables to bind, so the dirty flag only tracks whether a rebind has been requested, and
 * executeBindings just clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconNameItemBinding extends ViewDataBinding2 {

  /**
   * Maps each child view id to its slot in the array that mapBindings returns. Slot 0 is left for
   * the root layout.
   */
  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags;

  public final View dividerView;

  public final ImageView iconImage;

  public final ImageButton infoButton;

  public final TextView logInText;

  public final TextView nameText;

  static {
    SparseIntArray ids = new SparseIntArray();
    sViewsWithIds = ids;
    ids.put(ViewIds2.iconImageView, 1);
    ids.put(ViewIds2.nameTextView, 2);
    ids.put(ViewIds2.logInTextView, 3);
    ids.put(ViewIds2.infoButton, 4);
    ids.put(ViewIds2.divider, 5);
  }

  public IconNameItemBinding(View root) {
    super(0,  root, null);
    // Six slots: the root in slot 0 and the five views listed in sViewsWithIds.
    Object[] objArr = mapBindings(root, 6, null, sViewsWithIds);

    ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
    View divider = (View) objArr[5];
    ImageView iconImage = (ImageView) objArr[1];
    ImageButton infoButton = (ImageButton) objArr[4];
    TextView logInText = (TextView) objArr[3];
    TextView nameText = (TextView) objArr[2];

    this.dividerView = divider;
    this.iconImage = iconImage;
    this.infoButton = infoButton;
    this.logInText = logInText;
    this.nameText = nameText;

    // Marks everything dirty until invalidateAll below replaces this with its own flag value.
    this.dirtyFlags = -1L;
    // The root tag is cleared before setRootTag ties the root view to this binding.
    constraintLayout.setTag(null);

    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags == 0L) return false;
    }

    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    }

    // Requested outside the lock so the rebind is not scheduled while this binding's monitor is
    // held.
    this.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    // No observable fields are bound, so no change ever needs a rebind.
    return false;
  }

}
