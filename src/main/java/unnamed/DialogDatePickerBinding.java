/*
 * Data-binding class for a date picker dialog with three number pickers, a title text and done and
 * cancel buttons. The view constructor maps the inflated root through VIEW_IDS into an 8-slot
 * array, passes the typed views to PickerViewHolder, then tags the root and marks the binding
 * dirty. With no bound variables, executeBindings only clears the dirty word.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DialogDatePickerBinding extends PickerViewHolder {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public long mDirtyFlags;

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  public DialogDatePickerBinding(
      DataBindingComponent bindingComponent,
      View root,
      LinearLayout linearLayout,
      TextView btCancel,
      TextView btDone,
      TextView datePickerText,
      NumberPicker dayDatePicker,
      ConstraintLayout dialog,
      NumberPicker monthDatePicker,
      NumberPicker yearDatePicker) {
    super(
        bindingComponent,
        root,
        linearLayout,
        btCancel,
        btDone,
        datePickerText,
        dayDatePicker,
        dialog,
        monthDatePicker,
        yearDatePicker);
  }

  /** Built from the inflated v_date_picker: the root and the views of VIEW_IDS. */
  public DialogDatePickerBinding(View root) {
    // Goes through a private constructor so mapBindings runs once and its single array can feed
    // every argument of the superclass call.
    this(root, mapBindings(root, 8, null, VIEW_IDS));
  }

  private DialogDatePickerBinding(View root, Object[] views) {
    // Arguments follow the superclass signature, not slot order: slot 0 is the linear layout, slot
    // 7 the cancel button and slot 6 the done button.
    this((DataBindingComponent) null, root, (LinearLayout) views[0], (TextView) views[7], (TextView) views[6],
        (TextView) views[2], (NumberPicker) views[4], (ConstraintLayout) views[1], (NumberPicker) views[3],
        (NumberPicker) views[5]);
    setRootTag(root);
    // Sets the dirty word to 1 and requests a rebind once all views are assigned.
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int i, int localFieldId, Object object) {
    return false;
  }

  static {
    // Ids map to slots 1 to 7; slot 0 is not in this table.
    VIEW_IDS.put(ViewIds2.dialog, 1);
    VIEW_IDS.put(ViewIds2.datePickerText, 2);
    VIEW_IDS.put(ViewIds2.monthDatePicker, 3);
    VIEW_IDS.put(ViewIds2.dayDatePicker, 4);
    VIEW_IDS.put(ViewIds2.yearDatePicker, 5);
    VIEW_IDS.put(ViewIds2.btDone, 6);
    VIEW_IDS.put(ViewIds2.btCancel, 7);
  }
}
