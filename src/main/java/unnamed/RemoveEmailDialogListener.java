/*
 * Reacts to a result tag delivered for the email removal dialog. Action 0 submits the dialog's
 * email to its view model and then starts the guarded flow; any other action declines. Tags other
 * than RemoveEmailDialog are ignored, and VoidResult is returned in all cases.
 */
package unnamed;

import com.evvitia.roboform.dialog.breachMonitoring.RemoveEmailDialog;

public final class RemoveEmailDialogListener implements Callback4 {
  public final int action;
  public final RemoveEmailDialog dialog;

  public RemoveEmailDialogListener(RemoveEmailDialog removeEmailDialog, int action) {
    this.action = action;
    this.dialog = removeEmailDialog;
  }

  @Override
  public final Object invoke(Object param1) {
    String tag = (String) param1;
    VoidResult result = VoidResult.INSTANCE;
    switch (action) {
      case 0:
        if (tag.equals("RemoveEmailDialog")) {
          RemoveEmailViewModel viewModel = (RemoveEmailViewModel) dialog.viewModelDelegate.getValue();
          String email = this.dialog.email;
          // An unset email fails with an uninitialized-property exception rather than submitting
          // null.
          if (email == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("email");
            throw null;
          }
          viewModel.emailToRemove.submit(email);
          this.dialog.onStartGuarded();
        }
        return result;
      default:
        if (tag.equals("RemoveEmailDialog")) {
          this.dialog.onDeclined();
        }
        return result;
    }
  }
}
