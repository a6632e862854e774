package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.res.Resources;

import com.evvitia.roboform.R;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyAddContactFragment;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyAddContactViewModel;
import com.evvitia.roboform.util.BaseDialog;

/**
 * One callback whose behaviour is fixed by kind; every branch returns kotlin.Unit.INSTANCE whether
 * or not it acted.
 */
public final class EmergencyAddContactHandler implements Callback4 {
    public final int kind;

    public final EmergencyAddContactFragment fragment;

    public EmergencyAddContactHandler(final EmergencyAddContactFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object o) {
        int kind = this.kind;
        final kotlin.Unit instance = kotlin.Unit.INSTANCE;
        final EmergencyAddContactFragment fragment = this.fragment;
        switch (kind) {
            default: {
                // Only a result string of "ResolutionDialog" does anything. The dialog is
                // dismissed and inviteRequested is cleared; any other string is ignored.
                final boolean equals = ((String) o).equals("ResolutionDialog");
                if (equals) {
                    ((CompromisedDialog) fragment.hostViewModel.getValue()).dismiss();
                    ((EmergencyAddContactViewModel) fragment.timeoutViewModel.getValue()).inviteRequested = false;
                    return instance;
                }
                return instance;
            }
            case 4: {
                final boolean equals2 = ((String) o).equals("ResolutionDialog");
                if (equals2) {
                    ((CompromisedDialog) fragment.hostViewModel.getValue()).dismiss();
                    final String[] stringArray = fragment.getResources().getStringArray(R.array.emergency_timeout_titles);
                    // The selected title's index is used to read emergency_timeout_values, so the
                    // two arrays must keep the same length and order.
                    final int n = ArraySearch.indexOf(fragment.binding.timeOutEditText.getText().toString(), stringArray);
                    final EmergencyAddContactViewModel emergencyAddContactViewModel2 = (EmergencyAddContactViewModel) fragment.timeoutViewModel.getValue();
                    final int n2 = fragment.getResources().getIntArray(R.array.emergency_timeout_values)[n];
                    final String string = String.valueOf(fragment.binding.emailEditText.getText());
                    // The invite goes out only after the dialog is dismissed, using the email
                    // field text as it stands.
                    emergencyAddContactViewModel2.inviteContact(n2, string);
                    return instance;
                }
                return instance;
            }
            case 3: {
                // The payload must be a Boolean, or the cast throws.
                fragment.setActivityFlag((Boolean) o);
                return instance;
            }
            case 2: {
                ((SharedViewModel) fragment.sharedViewModel.getValue()).reset();
                return instance;
            }
            case 1: {
                final String text = (String)o;
                // Blank or whitespace-only text shows nothing. The dialog's config tag is
                // "UserNotFoundDialog", but it is added under the fragment tag "ResolutionDialog".
                if (StringExtensions.trim(text).toString().length() > 0) {
                    try {
                        final Resources resources = fragment.getResources();
                        final BaseDialog.BuilderDialog builder = new BaseDialog.BuilderDialog();
                        final DialogConfig config = builder.config;
                        config.cancelable = true;
                        config.tag = "UserNotFoundDialog";
                        // The same text fills both format arguments of the message.
                        config.message = fragment.getString(R.string.cm_EmergencyAccess_AddContact_NonExistingUser_Message, new Object[] { text, text });
                        final String string3 = resources.getString(R.string.ok);
                        config.positiveText = string3;
                        builder.show(fragment.getFragmentManager(), "ResolutionDialog");
                        return instance;
                    } catch (final Throwable t) {
                        RfLogger.logErrorDetail("EmergencyAddContactFragment", t);
                        ToastHelper.showShortToast(fragment.getActivity(), t.getMessage());
                    }
                }
                return instance;
            }
            // The payload is shown as the message. A Cancel label is set, but negativeVisible is
            // false, so only OK appears.
            case 0: {
                final String text2 = (String)o;
                final Resources resources2 = fragment.getResources();
                final BaseDialog.BuilderDialog builder2 = new BaseDialog.BuilderDialog();
                final DialogConfig config2 = builder2.config;
                config2.cancelable = true;
                config2.tag = "ResolutionDialog";
                config2.title = fragment.getString(R.string.cm_Iphone_Attention);
                config2.message = text2;
                final String string4 = resources2.getString(R.string.ok);
                config2.positiveText = string4;
                final String string5 = resources2.getString(R.string.cancel);
                config2.negativeText = string5;
                config2.negativeVisible = false;
                builder2.show(fragment.getFragmentManager(), "ResolutionDialog");
                return instance;
            }
        }
    }
}
