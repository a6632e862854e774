package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.Formatter;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.evvitia.roboform.preferences.Preferences;

import kotlin.text.Regex;

/**
 * Asks whether a file download may continue over cellular. The reply goes to the parent fragment
 * manager under "AppDownloadConsentDialog.result" with the downloadId and the allowCellular flag.
 */
public final class CellularDownloadConsentDialog extends DialogFragment {
    /** Unicode bidirectional embedding, override and isolate control characters. */
    public static final Regex BIDI_CONTROL_CHARS = new Regex("[\u202a-\u202e\u2066-\u2069]");
    /**
     * Set once a result has been published, so a back press that fires both onCancel and onDismiss
     * still yields only one result.
     */
    public boolean resultSent;
    /**
     * Once true, sendConsentResult publishes nothing, so a button's answer has to be sent before
     * dismissAfterChoice is called.
     */
    public boolean consentChosen;

    /**
     * Builds the consent dialog. The message names the file being downloaded and its
     * formatted size, taken from the arguments.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        String fileName = requireArguments().getString("fileName");
        // A missing file name shows as empty text rather than null.
        String name = fileName == null ? "" : fileName;
        long bytes = requireArguments().getLong("totalBytes");
        // A negative byte count such as -1 is shown as zero bytes.
        long totalBytes = bytes < 0L ? 0L : bytes;
        Context context = requireContext();
        int theme = Preferences.INSTANCE.getAlertDialogTheme();
        AlertDialog.Builder builder = new AlertDialog.Builder(context, theme);
        builder.setTitle(StringResourceIds.download_cellular_consent_title);
        String message = getString(StringResourceIds.download_cellular_consent_message, name,
                Formatter.formatFileSize(requireContext(), totalBytes));
        builder.setMessage(message);
        // Allowing cellular sits on the negative button and Wi-Fi only on the positive one; the
        // two listeners differ only in their second argument.
        builder.setNegativeButton(StringResourceIds.download_cellular_consent_allow, (dialog, which) -> answer(true));
        builder.setPositiveButton(StringResourceIds.download_cellular_consent_wifi_only, (dialog, which) -> answer(false));
        return builder.create();
    }

    /** A button's answer: sent first, then the dialog closes (at once when the state allows). */
    final void answer(boolean allowCellular) {
        sendConsentResult(allowCellular);
        dismissAfterChoice(true);
    }

    /** Marks the choice as made and closes the dialog, immediately when the state allows it. */
    public final void dismissAfterChoice(boolean immediately) {
        consentChosen = true;
        // After the parent manager has saved its state, only the state-loss dismissal is used.
        if (immediately && !getParentFragmentManager().isStateSaved()) {
            dismissNow();
            return;
        }
        dismissAllowingStateLoss();
    }

    /**
     * Publishes at most once, only while the fragment is added, and never after a choice was
     * marked.
     */
    public final void sendConsentResult(boolean allowCellular) {
        if (!resultSent && !consentChosen && isAdded()) {
            resultSent = true;
            Bundle result = new Bundle();
            result.putLong("downloadId", requireArguments().getLong("downloadId"));
            result.putBoolean("allowCellular", allowCellular);
            getParentFragmentManager().setFragmentResult("AppDownloadConsentDialog.result", result);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back or outside taps reach onCancel, which reports a refusal.
        setCancelable(true);
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        sendConsentResult(false);
    }

    /**
     * Reports a refusal when no button answered, unless the dismissal only comes from a
     * configuration change of the activity.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (!consentChosen) {
            Activity activity = getActivity();
            // A dialog recreated after rotation must not report a refusal; a missing activity
            // counts as a real dismissal.
            if (activity == null || !activity.isChangingConfigurations()) {
                sendConsentResult(false);
            }
        }
        super.onDismiss(dialog);
    }
}
