/*
 * Confirmation dialog about a file, worded either for overwriting an existing TOTP value or for a
 * plain confirm. onCreate reads the file name and hasTotp flag from the arguments, and
 * onCreateView builds the title, message and buttons from them and makes the dialog uncancelable.
 * onViewCreated then closes it once the activity view model's primary LiveData emits this dialog's
 * name.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


public final class TotpConfirmDialog extends ProtectedBaseDialog {

    public String fileName = "";

    public boolean hasTotp;

    @Override
    public final String getDialogName() {
        // Same string as the tag onViewCreated waits for, so renaming one requires renaming the
        // other.
        return "ConfirmTotpDialog";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Without the key, fileName stays ""; a null stored string becomes "" before
        // PathUtils.getTopLevelName is applied.
        if (this.getArguments() != null && this.requireArguments().containsKey("file_name_bundle")) {
            String name = this.requireArguments().getString("file_name_bundle");
            if (name == null) {
                name = "";
            }

            this.fileName = PathUtils.getTopLevelName(name);
        }

        Bundle args = this.getArguments();
        boolean totp = false;
        if (args != null) {
            // Bundle.getBoolean yields false for a missing key.
            totp = args.getBoolean("hasTotp_bundle");
        }

        this.hasTotp = totp;
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.setTitleRes(StringResourceIds2.warning);

        String message;
        if (this.hasTotp) {
            message = this.getString(StringResourceIds2.cm_Mobile_TOTP_Import_OverwriteTOTPValue, this.fileName);
        } else {
            // Gives the confirm text, a line break and the name in parentheses, for example
            // "<confirm text>\n(notes.csv)".
            message = HashUtils2.concat(this.getString(StringResourceIds2.editor_cancel_confirm), "\n(", this.fileName, ")");
        }

        this.setMessage(message);
        // Back does nothing: only the buttons close the dialog.
        this.backHandler = () -> { };
        this.setPositiveButton(this.hasTotp ? StringResourceIds2.overwrite : StringResourceIds2.confirm);
        this.setNegativeButton(StringResourceIds2.cancel);
        this.setCancelable(false);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        androidx.lifecycle.MutableLiveData<String> resultLiveData = this.getActivityViewModel().getPrimaryRef();
        androidx.lifecycle.LifecycleOwner owner = this.getViewLifecycleOwner();
        // The observer is tied to the view's lifecycle owner, not to the dialog instance. Once this
        // dialog's confirmation is reported, it closes without waiting for its own dismiss.
        resultLiveData.observe(owner, tag -> {
            // Starting from the literal makes a null tag simply not match; any other tag leaves
            // the dialog open.
            if ("ConfirmTotpDialog".equals(tag)) {
                dismissSafely();
            }
        });
    }
}
