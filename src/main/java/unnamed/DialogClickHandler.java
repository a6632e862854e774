/*
 * Handles a dialog button click with one of four actions selected by kind. target and payload must
 * have the types that branch casts them to, or onClick throws ClassCastException.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.passkeyservice.fragment.PasskeyMatchFragment;
import com.evvitia.roboform.settings.web.DesktopSiteModeExceptionsFragment;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public final Object payload;

    public DialogClickHandler(int variant, Object target, Object payload) {
        this.kind = variant;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kind 0 applies a null override for the payload's domain. Kind 1 dismisses the dialog,
        // then saves the passkey item. Kind 2 confirms the JavaScript prompt with the field's
        // text. Any other kind selects the item in the TOTP view model and closes the fragment.
        switch (this.kind) {
            case 0:
                ((DesktopSiteModeExceptionsFragment) this.target)
                        .applyOverride(((DesktopSiteModeOverride) this.payload).domain, null);
                return;
            case 1: {
                PasskeyMatchFragment fragment = (PasskeyMatchFragment) this.target;
                FileItem item = (FileItem) this.payload;
                dialog.dismiss();
                fragment.savePasskey(item);
                return;
            }
            case 2:
                ((JsPromptResult) this.target).confirm(((EditText) this.payload).getText().toString());
                return;
            default: {
                SaveTotpDialogFragment fragment = (SaveTotpDialogFragment) this.target;
                FileItem item = (FileItem) this.payload;
                dialog.dismiss();
                fragment.getViewModel().selectItem(item);
                fragment.dismiss();
                return;
            }
        }
    }
}
