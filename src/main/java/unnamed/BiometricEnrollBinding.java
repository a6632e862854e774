/*
 * Binds a biometric enrollment layout. A static table maps view ids to slots in a seven-entry
 * array, the public constructor fills that array from the root view, and the private constructor
 * picks the typed views out of it. No variables are bound, so executing bindings only clears the
 * dirty flags and field changes are never reported.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class BiometricEnrollBinding extends ViewDataBinding2 {
  /**
   * Holds slots 1 to 6 only, because slot 0 of the mapped array is taken by the root layout
   * itself.
   */
  public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

  public final ConstraintLayout rootLayout;

  public final MaterialButton headerButton;

  public final AppCompatButton headerTitle;

  public final TextView infoMessage;

  public final MaterialButton turnOnButton;

  public long dirtyFlags;

  static {
    VIEW_INDEXES.put(R.id.header, 1);
    VIEW_INDEXES.put(R.id.headerTitle, 2);
    VIEW_INDEXES.put(R.id.header_btn, 3);
    VIEW_INDEXES.put(R.id.biometricIcon, 4);
    VIEW_INDEXES.put(R.id.info_message, 5);
    VIEW_INDEXES.put(R.id.turn_on_button, 6);
  }

  public BiometricEnrollBinding(View _root) {
    // Views are mapped before the base binding is constructed.
    this(_root, mapBindings(_root, 7, null, VIEW_INDEXES));
  }

  private BiometricEnrollBinding(View _root, Object[] bindings) {
    super(0, _root, null);
    // The icon is read from slot 4 and cast, but it is kept in no field.
    ImageView biometricIcon = (ImageView) bindings[4];
    ConstraintLayout rootLayout = (ConstraintLayout) bindings[1];
    MaterialButton headerButton = (MaterialButton) bindings[3];
    AppCompatButton headerTitle = (AppCompatButton) bindings[2];
    TextView infoMessage = (TextView) bindings[5];
    MaterialButton turnOnButton = (MaterialButton) bindings[6];
    this.rootLayout = rootLayout;
    this.headerButton = headerButton;
    this.headerTitle = headerTitle;
    this.infoMessage = infoMessage;
    this.turnOnButton = turnOnButton;
    dirtyFlags = 0xffffffffffffffffL;
    // Slot 0 is the root layout. Its tag is cleared and the root is then tagged with this binding,
    // so the binding can be found again from the view.
    ConstraintLayout rootLayout2 = (ConstraintLayout) bindings[0];
    rootLayout2.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  protected final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero bit counts as pending, so the 1 written by invalidateAll stays pending until
      // executeBindings resets it to 0.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    // Schedules a later rebind, which runs executeBindings and clears the flag set just above.
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int mLocalFieldId, int flag, Object object) {
    return false;
  }
}
