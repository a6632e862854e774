/*
 * Handles a string result for the NFC dialog. Mode 0 opens the system NFC settings and then
 * dismisses the dialog, and any other mode only dismisses it.
 */
package unnamed;

import android.content.Intent;

public final class NfcDialogActionHandler implements Callback4 {
  public final int mode;
  public final EnableNfcDialogFragment host;

  public NfcDialogActionHandler(EnableNfcDialogFragment host, int mode) {
    this.mode = mode;
    this.host = host;
  }

  @Override
  public final Object invoke(Object value) {
    // Only the key "EnableNfcDialog" triggers an action, other keys are ignored, and Unit is
    // returned in every case.
    String key = (String) value;
    Object result;
    if (this.mode != 0) {
      result = kotlin.Unit.INSTANCE;
      if (key.equals("EnableNfcDialog")) {
        this.host.dismiss();
      }

      return result;
    } else {
      result = kotlin.Unit.INSTANCE;
      if (key.equals("EnableNfcDialog")) {
        EnableNfcDialogFragment dialog = this.host;
        dialog.launchIntent(new Intent("android.settings.NFC_SETTINGS"));
        dialog.dismiss();
      }

      return result;
    }
  }
}
