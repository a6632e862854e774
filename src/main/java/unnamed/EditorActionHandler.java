/*
 * Editor action listener shared by two fragments and chosen by actionType. A value of 0 submits
 * the login edit field's text to the login view model, and any other value submits the lock
 * password field's text to login. It returns true when it consumed the action.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.evvitia.roboform.filefragments.login.EditLoginFileFragment;
import com.evvitia.roboform.main.ui.LockPasswordFragment;
import com.evvitia.roboform.uielements.RFTextInputEditText;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
   public final int actionType;
   public final BaseProtectedFragment target;
   public final Object argument;

   public EditorActionHandler(BaseProtectedFragment target, Object argument, int actionType) {
      this.actionType = actionType;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      int type = this.actionType;
      boolean handled = false;
      Object arg = this.argument;
      BaseProtectedFragment fragment = this.target;
      switch (type) {
         case 0:
            EditLoginFileFragment loginFragment = (EditLoginFileFragment) fragment;
            Binding binding = (Binding) arg;
            // 5 is IME "next"; 66 is the Enter key
            if (5 == actionId || (event != null && event.getKeyCode() == 66)) {
               handled = true;
               // Enter sends both a down and an up event. Submitting only on ACTION_DOWN, or on a
               // null event from the IME action, avoids submitting twice while both events are
               // still consumed.
               if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                  loginFragment.getLoginViewModel().onInputDone(String.valueOf(binding.inputField.getText()));
               }
            }
            break;
         default:
            LockPasswordFragment lockFragment = (LockPasswordFragment) fragment;
            PointerEventSource input = (RFTextInputEditText) arg;
            // 6 is IME "done"
            if (actionId == 6) {
               handled = true;
               // Only the IME done action counts in this branch; key events are not handled, and
               // the second argument to login is null.
               lockFragment.login(String.valueOf(input.getText()), null);
            }
      }

      return handled;
   }
}
