/*
 * Dialog click handler that settles a pending WebView JavaScript dialog result: action 0 or 2
 * confirms it, while 1 or any other value cancels it.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsResultDialogListener implements DialogInterface.OnClickListener {
    public final JsResult result;
    public final int action;

    public JsResultDialogListener(JsResult result, int action) {
        this.action = action;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The clicked button index is ignored; only the action fixed at construction decides the
        // outcome.
        switch (action) {
            case 0:
                result.confirm();
                break;
            case 1:
                result.cancel();
                break;
            case 2:
                result.confirm();
                break;
            default:
                result.cancel();
                break;
        }
    }
}
