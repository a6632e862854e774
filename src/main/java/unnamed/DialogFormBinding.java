package unnamed;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;

/**
 * Base for dialog form bindings holding five views. The references are fixed at construction and
 * subclasses supply the binding logic.
 */
public abstract class DialogFormBinding extends DataBindingBase {
   public static final int DEFAULT_FLAGS;
   public final TextView inputField;
   public final MaterialButton positiveButton;
   public final MaterialButton negativeButton;
   public final RFTextInputEditText titleView;
   public final RFTextInputLayout inputLayout;

   static {
      DEFAULT_FLAGS = 0;
   }

   public DialogFormBinding(BindingComponent bindingComponent, View root, TextView inputField, MaterialButton positiveButton, MaterialButton negativeButton, RFTextInputEditText titleView, RFTextInputLayout inputLayout) {
      // root and bindingComponent go to the base class, and each view is stored exactly as passed,
      // nulls included.
      super(0, root, bindingComponent);
      this.inputField = inputField;
      this.positiveButton = positiveButton;
      this.negativeButton = negativeButton;
      this.titleView = titleView;
      this.inputLayout = inputLayout;
   }
}
