/*
 * A callback bound to one verification field view holder, with behavior chosen by kind. Kind 0
 * hands a TotpParameters value straight to the holder. Any other kind takes typed text, stores it
 * as pendingCode, and drives the holder's countdownSeconds state and status image from the length
 * of a normalized copy of the text. Both paths return Unit.
 */
package unnamed;

import kotlin.text.StringsKt;

import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters;
import com.evvitia.roboform.filefragments.login.adapter.viewholder.LoginVerificationFieldViewHolder;

import java.util.Locale;

public final class ImportFieldCallback implements ValueCallback {
    public final int kind;
    public final LoginVerificationFieldViewHolder viewHolder;

    public ImportFieldCallback(LoginVerificationFieldViewHolder loginVerificationFieldViewHolder, int kind) {
        this.kind = kind;
        this.viewHolder = loginVerificationFieldViewHolder;
    }

    @Override
    public final Object invoke(Object object0) {
        int kind = this.kind;
        kotlin.Unit unit0 = kotlin.Unit.INSTANCE;
        LoginVerificationFieldViewHolder loginVerificationFieldViewHolder = this.viewHolder;
        switch (kind) {
            case 0: {
                // The argument is cast to the type its kind expects: TotpParameters for kind 0,
                // String otherwise. Any other value fails with a ClassCastException.
                TotpParameters totpParameters = (TotpParameters)object0;
                loginVerificationFieldViewHolder.setTotpParameters(totpParameters);
                break;
            }
            default: {
                String s = (String)object0;
                // Trimming and then removing every \s match means only non-whitespace characters
                // count toward the length check below.
                String qCodeString = (StringsKt.trim((CharSequence) s).toString()).replaceAll("\\s", "");
                // Uppercasing with Locale.ROOT can change the length. For example, "ß" becomes
                // "SS", so the check measures s1, not qCodeString.
                String s1 = qCodeString.toUpperCase(Locale.ROOT);
                // The raw string is stored as typed, with its spaces and case kept, not the
                // normalized copy.
                loginVerificationFieldViewHolder.pendingCode = s;
                // For example, "abcd efgh ijkl m" becomes 13 characters and shows the check.
                // Shorter input after that goes back to the entry state (1) and its cancel image.
                if(s1.length() >= 13) {
                    loginVerificationFieldViewHolder.countdownSeconds = 2;
                    loginVerificationFieldViewHolder.binding.statusImage.setImageResource(DrawableResources.ic_check_black_24dp);
                } else if (loginVerificationFieldViewHolder.countdownSeconds == 2) {
                    loginVerificationFieldViewHolder.countdownSeconds = 1;
                    loginVerificationFieldViewHolder.binding.statusImage.setImageResource(DrawableResources.ic_cancel_verification);
                }
            }
        }
        return unit0;
    }
}
