/*
 * Shows the success screen at the end of account setup, with the account's e-mail and online
 * password and a Continue button whose action depends on the host activity. When the view is
 * created, the fragment refreshes the host's action bar and posts showResult to the main
 * dispatcher inside its lifecycle scope. It then dismisses any progress dialog it finds by tag.
 * The host activity is finished when this screen is hidden or is detached for good.
 */
package com.evvitia.roboform.setup.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.main.ui.LockActivity;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.recryptdata.RecryptDataActivity;
import com.evvitia.roboform.settings.SettingsActivity;
import com.evvitia.roboform.sync.SyncActivity;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.BaseDialog;

import unnamed.AppComponents2;
import unnamed.LayoutIds;
import unnamed.RegistrationCongratulationsBinding;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import androidx.databinding.DataBindingUtil;
import kotlinx.coroutines.MainCoroutineDispatcher;
import androidx.fragment.app.FragmentActivity;
import javax.inject.Provider;
import kotlinx.coroutines.BuildersKt;

public final class CongratulationsFragment extends BaseFragment {
    /**
     * Has the same value as the literal tag RecryptDataResultHandler uses when it adds this
     * fragment and puts it on the back stack.
     */
    public static final String FRAGMENT_TAG = "CongratulationsFragment";
    public RegistrationCongratulationsBinding binding;
    /**
     * Resolved from the app component when the fragment is constructed; the Continue actions use
     * it to call reloadMruContent.
     */
    public final FileSystemProvider fileSystemProvider =
            (FileSystemProvider) ((Provider) AppComponents2.getComponent().getFileSystemProviderProvider()).get();

    @Override
    public final String getLogTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public final void onBecameHidden() {
        // Hiding this screen ends the host activity instead of showing whatever is beneath it.
        requireActivity().finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        // Inflated without attaching to the parent, because the fragment manager adds the returned
        // root to the container itself.
        RegistrationCongratulationsBinding inflated = (RegistrationCongratulationsBinding) DataBindingUtil.inflate(
                layoutInflater, LayoutIds.f_registration_congratulations, viewGroup, false);
        inflated.getClass();
        // The binding is kept for showResult, which runs later on the main dispatcher and writes
        // the texts through it.
        this.binding = inflated;
        View view = inflated.getRoot();
        view.getClass();
        return view;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Finishing here as well as in onBecameHidden means either path out of the screen closes
        // the activity; a detach for a configuration change does not.
        if (!requireActivity().isChangingConfigurations()) requireActivity().finish();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        // The result may be null, and then the action bar is not hidden.
        ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) getActivity();
        if (protectedFragmentsActivity != null) {
            protectedFragmentsActivity.invalidateActionBar();
        }
        CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(getLifecycle());
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        androidx.fragment.app.Fragment progressFragment = null;
        // Launched instead of called directly, so showResult runs on the main thread after
        // onViewCreated has returned, and it is cancelled if the fragment's lifecycle ends first.
        BuildersKt.launch(scope, mainDispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, continuation) -> {
            showResult();
            return kotlin.Unit.INSTANCE;
        });
        FragmentActivity host = (ProtectedFragmentsActivity) getActivity();
        if (host != null) {
            androidx.fragment.app.FragmentManager fragmentManager = host.getSupportFragmentManager();
            if (fragmentManager != null) {
                // The progress dialog from the previous step is looked up by its shared tag; if
                // none is found, nothing is dismissed.
                progressFragment = fragmentManager.findFragmentByTag("com.evvitia.roboform.dialog.base_progress_dialog_tag");
            }
        }
        BaseDialog baseDialog = (BaseDialog) progressFragment;
        if (baseDialog != null) {
            // Allowing state loss keeps the dismissal from throwing when the host has already
            // saved its state.
            baseDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Fills the screen for its host: the account's e-mail and password, and what Continue does.
     * The e-mail is read once and shared by every branch. There is no else branch: any other host
     * keeps the layout's default texts and gets no Continue listener.
     */
    private void showResult() {
        // A new SibErrorInfo is passed to the call and is not read again in this method.
        String email = RFlib.INSTANCE.getRFOAccountEmail(new SibErrorInfo());
        FragmentActivity activity = getActivity();
        View.OnClickListener onContinue;
        if (activity instanceof SettingsActivity || activity instanceof LockActivity) {
            // These finish without clearing the auto-sync lock or reloading content.
            onContinue = v -> requireActivity().finish();
        } else if (activity instanceof MainActivity) {
            onContinue = v -> {
                // Clears the auto-sync lock and reloads content, then hands control back to
                // MainActivity through onRegistrationFinished.
                RFlib.INSTANCE.SetLockAutoSync(false);
                fileSystemProvider.reloadMruContent();
                ((MainActivity) getActivity()).onRegistrationFinished();
            };
        } else if (activity instanceof RecryptDataActivity || activity instanceof SyncActivity) {
            if (activity instanceof RecryptDataActivity) {
                // Hides RecryptDataActivity's own toolbar while this screen is shown.
                androidx.appcompat.widget.Toolbar toolbar = ((RecryptDataActivity) activity).getAppToolbar();
                if (toolbar != null) {
                    toolbar.setVisibility(View.GONE);
                }
            }
            onContinue = v -> {
                RFlib.INSTANCE.SetLockAutoSync(false);
                fileSystemProvider.reloadMruContent();
                // Does the same cleanup as the MainActivity case, but then simply finishes the
                // host.
                requireActivity().finish();
            };
        } else {
            return;
        }
        binding.titleText.setText(R.string.success);
        binding.continueButton.setText(R.string.cm_Install_Continue);
        binding.continueButton.setOnClickListener(onContinue);
        // The password is fetched only after a host has matched and the listener is set, and it is
        // shown as plain text next to the e-mail.
        String password = RFlib.getOnlinePassword(new SibErrorInfo());
        binding.emailText.setText(email);
        binding.passwordText.setText(password);
    }
}
