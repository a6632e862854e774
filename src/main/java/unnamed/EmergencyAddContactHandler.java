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
                // Only a press on the "ResolutionDialog" does anything: later invites go out as
                // regular recipients with the app again.
                if ("ResolutionDialog".equals(o)) {
                    fragment.getViewModel().clearNonRoboFormRecipient();
                    return instance;
                }
                return instance;
            }
            case 4: {
                if ("ResolutionDialog".equals(o)) {
                    // The press is acted on once: a recreated screen does not invite again.
                    fragment.getHostViewModel().onDialogResult();
                    // The invite goes out again, as a recipient without the app, using the email
                    // field text as it stands.
                    fragment.inviteContact();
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
                // Invited: back to the emergency center.
                fragment.getSharedViewModel().loadData();
                return instance;
            }
            case 1: {
                final String text = (String)o;
                // Blank or whitespace-only text shows nothing. The dialog reports its presses as
                // "UserNotFoundDialog", but it is added under the fragment tag "ResolutionDialog".
                if (text != null && text.trim().length() > 0) {
                    try {
                        final Resources resources = fragment.getResources();
                        final BaseDialog.BuilderDialog builder = DialogFactory.createMessageDialog(resources);
                        final DialogConfig config = builder.getParams();
                        config.isCancelable = true;
                        config.requestKey = "UserNotFoundDialog";
                        // The same text fills both format arguments of the message.
                        config.message = fragment.getString(R.string.cm_EmergencyAccess_AddContact_NonExistingUser_Message, new Object[] { text, text });
                        config.positiveButtonText = resources.getString(R.string.ok);
                        builder.show(fragment.getParentFragmentManager(), "ResolutionDialog");
                        return instance;
                    } catch (final Throwable t) {
                        RfLogger.logErrorDetail("EmergencyAddContactFragment", t);
                        ToastHelper.showShortToast(fragment.getActivity(), t.getMessage());
                    }
                }
                return instance;
            }
            // The payload is shown as the message, with OK only: OK sends the invite again.
            case 0: {
                final String text2 = (String)o;
                final Resources resources2 = fragment.getResources();
                final BaseDialog.BuilderDialog builder2 = DialogFactory.createMessageDialog(resources2);
                final DialogConfig config2 = builder2.getParams();
                config2.isCancelable = true;
                config2.requestKey = "ResolutionDialog";
                config2.title = fragment.getString(R.string.cm_Iphone_Attention);
                config2.message = text2;
                config2.positiveButtonText = resources2.getString(R.string.ok);
                builder2.show(fragment.getParentFragmentManager(), "ResolutionDialog");
                return instance;
            }
        }
    }
}
