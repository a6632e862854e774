/*
 * Callback that renders emergency-contact states into EmergencyContactFragment and relays
 * view-model events, with the case id fixed at construction picking the branch. Cases 0 to 4 each
 * set the status line, message, button labels and click handlers on the fragment's binding for one
 * contact state. Cases 5 to 8 reload data, show a toast or set the activity flag. Every other id
 * receives an EmergencyDataItem and routes it to one of the contact view model's live-data fields.
 * The binding must be set before any of cases 0 to 4 runs, and every branch returns kotlin Unit.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyContactFragment;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyContactViewModel;

public final class EmergencyContactUiHandler implements Callback4 {
    /**
     * Branch selector; ids 0 to 8 have their own cases and any other value treats the argument as
     * an EmergencyDataItem, so a mismatched argument type throws ClassCastException.
     */
    public final int caseId;
    public final EmergencyContactFragment fragment;

    public EmergencyContactUiHandler(EmergencyContactFragment emergencyContactFragment, int i) {
        this.caseId = i;
        this.fragment = emergencyContactFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        EmergencyContactFragment emergencyContactFragment = this.fragment;
        // Each of cases 0 to 4 touches the message view and all three buttons, hiding the unused
        // ones with setVisibility(8) (GONE), because the same binding is reused for every state
        // and buttons shown by an earlier state would otherwise stay visible.
        switch (this.caseId) {
            case 0: {
                String email = (String) obj;
                PasswordFormBinding binding = emergencyContactFragment.binding;
                // Intrinsics.throwUninitializedPropertyAccessException always throws, so the throw
                // null after it is never reached; the same guard repeats in every rendering case.
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = binding.messageView;
                Button button = binding.confirmButton;
                // The binding's hintInput view serves as the status line in every state.
                TextView statusView = binding.hintInput;
                statusView.setText(StringResourceIds2.cm_EmergencyAccess_ContactInvited_Status);
                textView.setText(StringResourceIds2.cm_EmergencyAccess_ContactInvitedStatusDescription_Text);
                button.setText(StringResourceIds2.cm_EmergencyAccess_RevokeAccess_Text);
                // The confirm button, labelled revoke access, gets action listener variant 1 bound
                // to this email; the other states use variants 2, 0 and 3.
                button.setOnClickListener(new EmergencyContactActionListener(emergencyContactFragment, email, 1));
                com.evvitia.roboform.util.ViewHelperKt.setVisible(textView, true);
                com.evvitia.roboform.util.ViewHelperKt.setVisible(button, true);
                Button cancelButton = binding.cancelButton;
                cancelButton.setVisibility(8);
                Button helpButton = binding.helpButton;
                helpButton.setVisibility(8);
                return unit;
            }
            case 1: {
                String email = (String) obj;
                PasswordFormBinding binding = emergencyContactFragment.binding;
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = binding.messageView;
                Button helpButton = binding.helpButton;
                Button cancelButton = binding.cancelButton;
                TextView statusView = binding.hintInput;
                statusView.setText(StringResourceIds2.cm_EmergencyAccess_ContactRejected_Status);
                // Rejected and accepted descriptions are formatted with the contact's email, while
                // the invited description is a fixed string.
                textView.setText(emergencyContactFragment.getString(StringResourceIds2.cm_EmergencyAccess_ContactRejectedStatusDescription_Text, email));
                cancelButton.setText(StringResourceIds2.resend);
                // The lambda calls getContactViewModel on each click rather than capturing the
                // view model now.
                cancelButton.setOnClickListener(v -> emergencyContactFragment.getContactViewModel().inviteEmergencyContact());
                helpButton.setText(StringResourceIds2.remove);
                helpButton.setOnClickListener(new EmergencyContactActionListener(emergencyContactFragment, email, 2));
                com.evvitia.roboform.util.ViewHelperKt.setVisible(textView, true);
                Button confirmButton = binding.confirmButton;
                confirmButton.setVisibility(8);
                com.evvitia.roboform.util.ViewHelperKt.setVisible(cancelButton, true);
                com.evvitia.roboform.util.ViewHelperKt.setVisible(helpButton, true);
                return unit;
            }
            case 2: {
                String email = (String) obj;
                PasswordFormBinding binding = emergencyContactFragment.binding;
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = binding.messageView;
                Button button = binding.helpButton;
                TextView statusView = binding.hintInput;
                statusView.setText(StringResourceIds2.cm_EmergencyAccess_ContactAccepted_Status);
                textView.setText(emergencyContactFragment.getString(StringResourceIds2.cm_EmergencyAccess_ContactAcceptedStatusDescription_Text, email));
                button.setText(StringResourceIds2.remove);
                // Same remove label as the rejected state, but with action listener variant 0.
                button.setOnClickListener(new EmergencyContactActionListener(emergencyContactFragment, email, 0));
                com.evvitia.roboform.util.ViewHelperKt.setVisible(textView, true);
                Button confirmButton = binding.confirmButton;
                confirmButton.setVisibility(8);
                Button cancelButton = binding.cancelButton;
                cancelButton.setVisibility(8);
                com.evvitia.roboform.util.ViewHelperKt.setVisible(button, true);
                return unit;
            }
            case 3: {
                // Takes a RequestedViewStateInfo, the same type the default branch builds for
                // access ordinal 1, carrying the email and the remaining-time text.
                RequestedViewStateInfo requestedViewStateInfo = (RequestedViewStateInfo) obj;
                String email = requestedViewStateInfo.email;
                String timeLeft = requestedViewStateInfo.timeLeft;
                PasswordFormBinding binding = emergencyContactFragment.binding;
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = binding.messageView;
                Button helpButton = binding.helpButton;
                Button cancelButton = binding.cancelButton;
                Button confirmButton = binding.confirmButton;
                TextView statusView = binding.hintInput;
                // The status line shows the remaining time formatted into
                // emergency_request_time_message instead of a fixed status.
                statusView.setText(emergencyContactFragment.getString(StringResourceIds2.emergency_request_time_message, timeLeft));
                textView.setText(StringResourceIds2.cm_EmergencyAccess_ContactAccessRequestedStatusDescription_Text);
                confirmButton.setText(StringResourceIds2.cm_EmergencyAccess_DenyAccess_Text);
                // Deny uses click listener variant 1 and grant calls grantEmergencyAccess
                // directly; this is the only state that shows the message and all three buttons.
                confirmButton.setOnClickListener(new EmergencyContactClickListener(emergencyContactFragment, 1));
                cancelButton.setText(StringResourceIds2.cm_EmergencyAccess_GrantAccess_Title);
                cancelButton.setOnClickListener(v -> emergencyContactFragment.getContactViewModel().grantEmergencyAccess());
                helpButton.setText(StringResourceIds2.remove);
                helpButton.setOnClickListener(new EmergencyContactActionListener(emergencyContactFragment, email, 3));
                com.evvitia.roboform.util.ViewHelperKt.setVisible(textView, true);
                com.evvitia.roboform.util.ViewHelperKt.setVisible(confirmButton, true);
                com.evvitia.roboform.util.ViewHelperKt.setVisible(cancelButton, true);
                com.evvitia.roboform.util.ViewHelperKt.setVisible(helpButton, true);
                return unit;
            }
            case 4: {
                PasswordFormBinding binding = emergencyContactFragment.binding;
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Button confirmButton = binding.confirmButton;
                TextView statusView = binding.hintInput;
                statusView.setText(StringResourceIds2.cm_EmergencyAccess_AccessGranted_Status);
                confirmButton.setText(StringResourceIds2.revoke_access);
                // The granted state shows only the status and a revoke button with click listener
                // variant 0, and hides the message view as well.
                confirmButton.setOnClickListener(new EmergencyContactClickListener(emergencyContactFragment, 0));
                TextView messageView = binding.messageView;
                messageView.setVisibility(8);
                com.evvitia.roboform.util.ViewHelperKt.setVisible(confirmButton, true);
                Button cancelButton = binding.cancelButton;
                cancelButton.setVisibility(8);
                Button helpButton = binding.helpButton;
                helpButton.setVisibility(8);
                return unit;
            }
            case 5:
                // Ignores its argument and asks the activity view model to reload.
                emergencyContactFragment.getActivityViewModel().loadData();
                return unit;
            case 6:
                ToastHelper.showShortRes(emergencyContactFragment.getContext(), StringResourceIds2.completed);
                return unit;
            case 7: {
                String message = (String) obj;
                // Treats the argument as an error message: the activity flag is cleared first,
                // then the message is shown as a short toast.
                emergencyContactFragment.setActivityFlag(false);
                ToastHelper.showShortToast(emergencyContactFragment.getContext(), message);
                return unit;
            }
            case 8: {
                Boolean bool = (Boolean) obj;
                // Unboxing means a null Boolean throws NullPointerException here.
                emergencyContactFragment.setActivityFlag(bool.booleanValue());
                return unit;
            }
            default: {
                EmergencyDataItem emergencyDataItem = (EmergencyDataItem) obj;
                // Every item, including null, is logged under the fragment's tag before routing.
                String message = "on next " + emergencyDataItem;
                RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                DebugLog.log("EmergencyContactFragment", message);
                // A null item triggers a reload through the activity view model instead of
                // updating any state.
                if (emergencyDataItem == null) {
                    emergencyContactFragment.getActivityViewModel().loadData();
                } else {
                    // The item's progress value sets the activity flag before any state is posted.
                    emergencyContactFragment.setActivityFlag(emergencyDataItem.progress);
                    EmergencyContactViewModel contactViewModel = emergencyContactFragment.getContactViewModel();
                    // Routing uses enum ordinals, so reordering the status or access-status enums
                    // changes which live data receives the item; status ordinals 0 and 2 post the
                    // email directly, and any other status falls through to the access-status
                    // check.
                    int ordinal = emergencyDataItem.getStatus().ordinal();
                    if (ordinal == 0) {
                        contactViewModel.getNameStateLive().setValue(emergencyDataItem.email);
                    } else if (ordinal == 2) {
                        contactViewModel.getEmailStateLive().setValue(emergencyDataItem.email);
                    } else {
                        int accessOrdinal = emergencyDataItem.getAccessStatus().ordinal();
                        // Access ordinal 0 posts to phoneState and 1 builds a
                        // RequestedViewStateInfo with the remaining time. Any other ordinal goes
                        // to addressState.
                        if (accessOrdinal == 0) {
                            contactViewModel.getPhoneStateLive().setValue(emergencyDataItem.email);
                        } else if (accessOrdinal != 1) {
                            contactViewModel.getAddressStateLive().setValue(emergencyDataItem.email);
                        } else {
                            // The remaining-time text needs a Context; requireContext throws
                            // IllegalStateException if the fragment is not attached.
                            String remainingTime = emergencyDataItem.getRemainingTimeText(emergencyContactFragment.requireContext());
                            contactViewModel.getRelationStateLive().setValue(new RequestedViewStateInfo(emergencyDataItem.email, remainingTime));
                        }
                    }
                }
                return unit;
            }
        }
    }
}
