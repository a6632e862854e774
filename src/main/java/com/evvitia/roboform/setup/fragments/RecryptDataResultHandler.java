/*
 * Turns each Resource published for CreateAccountPasswordFragment's recrypt work into changes on
 * that screen, using the binding, fragment and host captured at construction. A result bundle is
 * read for its operation name and for its result, retry and pending-transition flags. Results of
 * the one-file current-password check leave the screen untouched. Depending on those flags, a
 * failed result closes the host, pops the back stack, locks the form with an inline error, or
 * re-enables the form with a long toast. A successful result may reload policies for a company
 * admin, then hides the form and adds CongratulationsFragment above it.
 */
package com.evvitia.roboform.setup.fragments;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.evvitia.lib_util.model.Status;
import com.evvitia.roboform.recryptdata.RecryptDataActivity;
import com.evvitia.roboform.recryptdata.RecryptDataViewModel;
import com.evvitia.roboform.restriction.RestrictionManager;

import unnamed.CreateAccountPasswordBinding;
import com.evvitia.lib_util.model.Resource;
import unnamed.StringResourceIds2;
import unnamed.ViewIds2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.Unit;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import kotlinx.coroutines.BuildersKt;

/**
 * Handles each status update of a recrypt operation. Ordinal 0 carries a result bundle. Ordinal 1
 * disables the button and raises the activity flag. Ordinal 2 shows an error toast. Any other
 * ordinal cannot occur (NoWhenBranchMatchedException).
 */
public final class RecryptDataResultHandler implements Function1 {
    /**
     * This is the form's binding at construction time, while the success path reads the fragment's
     * current binding field instead.
     */
    public final CreateAccountPasswordBinding $binding;
    public final CreateAccountPasswordFragment fragment;
    /**
     * The activity hosting the fragment when the handler was created; it is used to tell a
     * RecryptDataActivity host apart from other hosts.
     */
    public final FragmentActivity host;

    public RecryptDataResultHandler(CreateAccountPasswordBinding binding,
            CreateAccountPasswordFragment createAccountPasswordFragment, FragmentActivity hostActivity) {
        this.$binding = binding;
        this.fragment = createAccountPasswordFragment;
        this.host = hostActivity;
    }

    @Override
    public final Object invoke(Object o) {
        Resource resource = (Resource) o;
        Status status = resource.getStatus();
        // The data is cast to Bundle whatever the status, so a value that is not a Bundle throws
        // ClassCastException here before the status is checked.
        BaseBundle bundle = (Bundle) resource.getData();
        Throwable error = resource.getError();
        int ordinal = status.ordinal();
        CreateAccountPasswordBinding binding = this.$binding;
        CreateAccountPasswordFragment createAccountPasswordFragment = this.fragment;
        Unit unit = Unit.INSTANCE;
        RecryptDataActivity recryptDataActivity = null;
        String errorText = null;
        CharSequence toastText = null;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    // Lowers the activity flag that ordinal 1 raised.
                    createAccountPasswordFragment.setActivityFlag(false);
                    Context context = createAccountPasswordFragment.getContext();
                    String errorMessage;
                    // The toast text falls back to the error string resource when the throwable or
                    // its message is null.
                    if (error != null && (errorMessage = error.getMessage()) != null) {
                        toastText = errorMessage;
                    } else {
                        Context context1 = createAccountPasswordFragment.getContext();
                        if (context1 != null) {
                            toastText = context1.getText(StringResourceIds2.error);
                        }
                    }
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(context, toastText, 0).show();
                    return unit;
                }
                throw new kotlin.NoWhenBranchMatchedException();
            }
            binding.btnAdvance.setEnabled(false);
            createAccountPasswordFragment.setActivityFlag(true);
            return unit;
        }
        if (bundle != null) {
            String operation = bundle.getString("RecryptDataViewModel.BUNDLE_OPERATION");
            // A missing operation name counts as not the one-file check, and an unknown name makes
            // valueOf throw IllegalArgumentException.
            if (operation == null || RecryptDataViewModel.OPERATION.valueOf(operation)
                    != RecryptDataViewModel.OPERATION.CHECK_CURRENT_PASSWORD_ONE_FILE) {
                createAccountPasswordFragment.setActivityFlag(false);
                // Missing keys fall back to defaults: the result means failure, retry is allowed,
                // and no password transition is pending.
                boolean result = bundle.getBoolean("RecryptDataViewModel.BUNDLE_RESULT", false);
                boolean allowRetry = bundle.getBoolean("RecryptDataViewModel.BUNDLE_ALLOW_RETRY", true);
                boolean transitionPending = bundle.getBoolean("RecryptDataViewModel.BUNDLE_PASSWORD_TRANSITION_PENDING", false);
                FragmentActivity activity = this.host;
                if (!result) {
                    // When a password transition is pending, a failure closes the
                    // RecryptDataActivity if it is the host. Otherwise it pops the back stack.
                    if (transitionPending) {
                        if (activity instanceof RecryptDataActivity) {
                            recryptDataActivity = (RecryptDataActivity) activity;
                        }
                        if (recryptDataActivity != null) {
                            recryptDataActivity.finish();
                            return unit;
                        }
                        createAccountPasswordFragment.getParentFragmentManager().popBackStack();
                        return unit;
                    }
                    if (!allowRetry) {
                        // Without retry, the advance button stays disabled and the message is
                        // shown inline instead of as a toast.
                        binding.btnAdvance.setEnabled(false);
                        String str;
                        // For example, a null error with no context leaves errorText null, so
                        // showMismatchError receives an empty string.
                        if (error == null || (str = error.getMessage()) == null) {
                            Context context = createAccountPasswordFragment.getContext();
                            if (context != null) {
                                errorText = context.getString(StringResourceIds2.error);
                            }
                            if (errorText == null) {
                                str = "";
                            } else {
                                str = errorText;
                            }
                        }
                        createAccountPasswordFragment.showMismatchError(str);
                        return unit;
                    }
                    // When retry is allowed, the button is re-enabled and a long toast (duration
                    // 1, Toast.LENGTH_LONG) explains the failure.
                    binding.btnAdvance.setEnabled(true);
                    Context context = createAccountPasswordFragment.getContext();
                    String errorMessage;
                    if (error != null && (errorMessage = error.getMessage()) != null) {
                        toastText = errorMessage;
                    } else {
                        Context context1 = createAccountPasswordFragment.getContext();
                        if (context1 != null) {
                            toastText = context1.getText(StringResourceIds2.error);
                        }
                    }
                    Toast.makeText(context, toastText, 1).show();
                    return unit;
                }
                // On success, the button is re-enabled before the form is hidden.
                binding.btnAdvance.setEnabled(true);
                // For a company admin inside RecryptDataActivity, the account's policies are read
                // again (off the main thread) once the new password is set.
                if (activity instanceof RecryptDataActivity && createAccountPasswordFragment.getRestrictionManager().isCompanyAdmin()) {
                    CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(createAccountPasswordFragment.getLifecycle());
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    RestrictionManager restrictionManager = createAccountPasswordFragment.getRestrictionManager();
                    // The policy reload runs in the background, and the congratulations screen is
                    // added below without waiting for it to finish.
                    BuildersKt.launch(scope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, continuation) -> restrictionManager.loadPolicies(continuation));
                }
                CreateAccountPasswordBinding fragmentBinding = createAccountPasswordFragment.binding;
                if (fragmentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The screen's card: in this layout the scroll container that holds the form.
                View cardView = fragmentBinding.overScrollContainer;
                cardView.getClass();
                // 8 is View.GONE. The congratulations screen is added rather than replacing this
                // fragment, so hiding the card keeps the form from showing through.
                cardView.setVisibility(8);
                CongratulationsFragment congratulationsFragment = new CongratulationsFragment();
                androidx.fragment.app.FragmentManager fragmentManager = createAccountPasswordFragment.getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(ViewIds2.content, congratulationsFragment, "CongratulationsFragment");
                // Popping this back-stack entry detaches CongratulationsFragment, and its onDetach
                // then finishes the host activity.
                transaction.addToBackStack("CongratulationsFragment");
                transaction.commit();
                return unit;
            }
        }
        // A null bundle and a result of the one-file check both end here with no change to the
        // screen.
        return unit;
    }
}
