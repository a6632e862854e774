/*
 * String callback bound to a SendViaRFAPIDialog. When the received key equals
 * "send_via_rf_api_dialog", variant 0 hides the keyboard and calls refreshStart, and any other
 * variant calls send(false). Other keys do nothing, and Unit is returned either way.
 */
package unnamed;

import com.evvitia.roboform.dialog.SendViaRFAPIDialog;

public final class DialogResultListener implements Callback4 {

    public final int variant;
    public final SendViaRFAPIDialog dialog;

    public DialogResultListener(SendViaRFAPIDialog sendViaRfApiDialog, int variant) {
        this.variant = variant;
        this.dialog = sendViaRfApiDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        SendViaRFAPIDialog sendViaRfApiDialog = this.dialog;
        String it = (String) obj;
        switch (this.variant) {
            case 0:
                // getClass() throws NullPointerException on a null key before the comparison.
                it.getClass();
                if (it.equals("send_via_rf_api_dialog")) {
                    // The keyboard is hidden first, then refreshStart runs on the same dialog.
                    com.evvitia.roboform.util.KeyboardExtensionsKt
                            .hideKeyboardFromActivity(sendViaRfApiDialog.getActivity());
                    sendViaRfApiDialog.refreshStart();
                }
                return unit;
            default:
                it.getClass();
                if (it.equals("send_via_rf_api_dialog")) {
                    // The argument false is passed to send.
                    sendViaRfApiDialog.send(false);
                }
                return unit;
        }
    }
}
