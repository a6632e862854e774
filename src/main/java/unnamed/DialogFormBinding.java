/*
 * Abstract data-binding holder for a dialog with a title, a text input inside its layout, and
 * positive and negative buttons. Subclasses build it, and inflate goes through BindingInflater,
 * attaching the result to parent only when attachToParent is true.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;

public abstract class DialogFormBinding extends ViewDataBinding2 {
   public static final int DEFAULT_FLAGS;
   public final TextView titleView;
   public final MaterialButton positiveButton;
   public final MaterialButton negativeButton;
   public final RFTextInputEditText inputField;
   public final RFTextInputLayout inputLayout;

   static {
      DEFAULT_FLAGS = 0;
   }

   /**
    * Only stores each view in the field of the same role. bindingComponent and a field count of 0
    * are passed up to ViewDataBinding2.
    */
   public DialogFormBinding(DataBindingComponent bindingComponent, View root, TextView titleView, MaterialButton positiveButton, MaterialButton negativeButton, RFTextInputEditText inputField, RFTextInputLayout inputLayout) {
      super(0, root, bindingComponent);
      this.inputField = inputField;
      this.positiveButton = positiveButton;
      this.negativeButton = negativeButton;
      this.titleView = titleView;
      this.inputLayout = inputLayout;
   }

   /** Inflates d_adblock_whitelist_edit, the layout this binding holds. */
   public static DialogFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return BindingInflater.inflate(inflater, LayoutIds.d_adblock_whitelist_edit, parent, attachToParent);
   }
}
