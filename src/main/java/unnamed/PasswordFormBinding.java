/*
 * Abstract data-binding class that holds typed references to a password form's views: a password
 * input and a hint input, confirm, cancel and help buttons, a message view, a progress container
 * and a type spinner. The constructor stores each view and passes 0, the root view and the binding
 * component to ViewDataBinding2.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvitia.roboform.uielements.RFTextInputEditText;

public abstract class PasswordFormBinding extends ViewDataBinding2 {
   public static final int DEFAULT_VALUE;
   public final Button cancelButton;
   public final Button confirmButton;
   public final RFTextInputEditText hintInput;
   public final Button helpButton;
   public final TextView messageView;
   public final FrameLayout progressContainer;
   public final RFTextInputEditText passwordInput;
   public final Spinner typeSpinner;

   static {
      // Set in the static initializer, so the value is fixed once the class loads.
      DEFAULT_VALUE = 0;
   }

   /**
    * The parameter order differs from the field declaration order, so callers must pass views by
    * parameter position.
    */
   public PasswordFormBinding(DataBindingComponent bindingComponent, View root, RFTextInputEditText passwordInput, Button confirmButton, Button cancelButton, FrameLayout progressContainer, Button helpButton, TextView messageView, RFTextInputEditText hintInput, Spinner typeSpinner) {
      super(0, root, bindingComponent);
      this.passwordInput = passwordInput;
      this.confirmButton = confirmButton;
      this.cancelButton = cancelButton;
      this.progressContainer = progressContainer;
      this.helpButton = helpButton;
      this.messageView = messageView;
      this.hintInput = hintInput;
      this.typeSpinner = typeSpinner;
   }
}
