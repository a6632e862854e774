/*
 * Maps the email status dialog's nine views into typed fields: the email and status inputs, the
 * status description, the two buttons and the progress overlay. No expressions are bound, so
 * invalidating only marks the binding dirty, and executeBindings only clears that mark.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;

public final class EmailStatusDialogBinding extends ViewDataBinding2 {
  /**
   * Slots 1 to 8 come from this table; slot 0 is the ConstraintLayout root, and no layouts are
   * included.
   */
  public static final SparseIntArray viewIdLookup;

  public final RFTextInputEditText emailEditText;

  public final Button negativeButton;

  public final Button positiveButton;

  public final FrameLayout progressLayout;

  public final TextView statusDescription;

  public final RFTextInputEditText statusEditText;

  /**
   * A single bit (value 1) means a rebind is due; zero means nothing is pending.
   */
  public long dirtyFlags;

  static {
    viewIdLookup = new SparseIntArray();
    viewIdLookup.put(ViewIds.emailLayout, 1);
    viewIdLookup.put(ViewIds.emailEditText, 2);
    viewIdLookup.put(ViewIds.statusLayout, 3);
    viewIdLookup.put(ViewIds.statusEditText, 4);
    viewIdLookup.put(ViewIds.statusDescription, 5);
    viewIdLookup.put(ViewIds.negativeButton, 6);
    viewIdLookup.put(ViewIds.positiveButton, 7);
    viewIdLookup.put(ViewIds.progressLayout, 8);
  }

  public EmailStatusDialogBinding(View rootView) {
    super(0, rootView, null);
    // Nine slots, indices 0 to 8, with no include table.
    final Object[] bindings = mapBindings(rootView, 9, null, viewIdLookup);
    final RFTextInputEditText emailEditText = (RFTextInputEditText) bindings[2];
    final RFTextInputLayout emailLayout = (RFTextInputLayout) bindings[1];
    final Button negativeButton = (Button) bindings[6];
    final Button positiveButton = (Button) bindings[7];
    final FrameLayout progressLayout = (FrameLayout) bindings[8];
    final TextView statusDescription = (TextView) bindings[5];
    final RFTextInputEditText statusEditText = (RFTextInputEditText) bindings[4];
    final RFTextInputLayout statusLayout = (RFTextInputLayout) bindings[3];
    final ConstraintLayout root = (ConstraintLayout) bindings[0];
    this.emailEditText = emailEditText;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.progressLayout = progressLayout;
    this.statusDescription = statusDescription;
    this.statusEditText = statusEditText;
    // Starts with all bits set until invalidateAll below narrows it to 1.
    this.dirtyFlags = -1;
    // Clears the tag the mapping step read on the root.
    root.setTag(null);
    setRootTag(rootView);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    // No observable fields are registered, so every change report is ignored.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
