/*
 * Dialog fragment that asks the user to turn on NFC. When its view is built it sets the title, the
 * message, a cancel button and a turn-on button. Once the view exists, it subscribes to the
 * activity view model's cancel and confirm events so that the two NfcDialogActionHandler variants
 * react. getDialogName returns the fixed name EnableNfcDialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class EnableNfcDialogFragment extends ProtectedBaseDialog {
  public String getDialogName() {
    return "EnableNfcDialog";
  }
  
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
    // The texts are applied only after super.onCreateView has built the returned view.
    View view = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    setTitleRes(StringResourceIds2.cm_Mobile_nfcIsMissing);
    setMessage(StringResourceIds2.cm_Mobile_enableNfcInSystemSettings);
    setNegativeButton(StringResourceIds2.cancel);
    setPositiveButton(StringResourceIds2.cm_Options_AutoRenew_SwitchConfirmation_TurnOn_Text);
    return view;
  }
  
  public void onViewCreated(View paramView, Bundle paramBundle) {
    super.onViewCreated(paramView, paramBundle);
    // Both subscriptions use the owner from getViewLifecycleOwner() and wrapper code 11. Handler 0 reacts to cancel
    // and handler 1 to confirm.
    getActivityViewModel().cancelEvents.observe(getViewLifecycleOwner(),
            new ObserverWrapper3(11, new NfcDialogActionHandler(this, 0)));
    getActivityViewModel().confirmEvents.observe(getViewLifecycleOwner(),
            new ObserverWrapper3(11, new NfcDialogActionHandler(this, 1)));
  }
}
