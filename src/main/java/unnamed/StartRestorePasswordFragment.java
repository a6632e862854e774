/*
 * Fragment that starts account recovery behind a biometric check. onCreateView inflates the
 * binding. onViewCreated then does four things: it adds a menu, sets up the toolbar for whichever
 * host activity is present, subscribes to the navigation helper's live data and the prompt events,
 * and wires the action button. A click runs startBiometricPrompt, which passes promptCallback to
 * the host's authenticate. A success calls navigationHelper.navigate, and a non-null value on
 * navigationHelper.liveData runs openCreateAccountPassword. That method adds
 * CreateAccountPasswordFragment in account-recovery mode and hides this fragment. Every binding
 * access throws UninitializedPropertyAccessException if onCreateView has not yet set the binding.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.recryptdata.RecryptDataActivity;
import com.evvitia.roboform.secure.BiometricPromptSession;
import com.evvitia.roboform.settings.SettingsActivity;
import com.evvitia.roboform.setup.fragments.CreateAccountPasswordFragment;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public final class StartRestorePasswordFragment extends BaseFragment {
    public DStartRestorePasswordBinding binding;
    /**
     * Created with the fragment itself when the fragment is constructed, before any view exists.
     */
    public final NavigationHelper navigationHelper = new NavigationHelper(this);
    /**
     * Null until the first prompt. After that, each call hands the previous host back to
     * BiometricPromptFactory.obtain.
     */
    public BiometricPromptHost viewModel;
    /** The biometric prompt's events (handed to viewModel.authenticate); a success moves on. */
    public BiometricPromptEvents promptCallback;

    @Override
    public final String getLogTag() {
        return "StartRestorePasswordFragment";
    }

    @Override
    public final boolean isLockRequired() {
        // True only when a CongratulationsFragment is in the parent manager and the host is
        // MainActivity. In that case the main screen's current tab is hidden first. With any other
        // host it returns false, even if that fragment is present.
        if (getParentFragmentManager().findFragmentByTag("CongratulationsFragment") != null) {
            androidx.fragment.app.FragmentActivity hostActivity = getActivity();
            if (hostActivity instanceof MainActivity) {
                ((MainActivity) hostActivity).showCurrentTabOnMain(false);
                return true;
            }
        }
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied at inflation
        // time.
        ViewDataBinding2 viewBinding1 = androidx.databinding.DataBindingUtil.inflate(inflater,
                LayoutIds.d_start_restore_password, null, false);
        this.binding = (DStartRestorePasswordBinding) viewBinding1;
        return ((DStartRestorePasswordBinding) viewBinding1).getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tied to the view lifecycle, so the menu provider goes away when the view is destroyed.
        requireActivity().addMenuProvider(new StartRestorePasswordMenu(this), getViewLifecycleOwner());
        androidx.fragment.app.FragmentActivity hostActivity = getActivity();
        // The Settings host keeps its own action bar, so the fragment's toolbar is hidden (8 is
        // View.GONE). The recrypt and protected hosts instead install the fragment's toolbar, and
        // only recrypt adds the Up arrow. Any other host gets no toolbar setup.
        if (hostActivity instanceof SettingsActivity) {
            androidx.appcompat.app.ActionBar supportActionBar = ((SettingsActivity) hostActivity).getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle(StringResourceIds2.cm_Mobile_Prefs_Account_Recovery_Title);
            }
            DStartRestorePasswordBinding viewBinding = this.binding;
            if (viewBinding != null) {
                viewBinding.toolbarBinding.toolbar.setVisibility(8);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else if (hostActivity instanceof RecryptDataActivity) {
            RecryptDataActivity recryptDataActivity = (RecryptDataActivity) hostActivity;
            DStartRestorePasswordBinding dStartRestorePasswordBinding = this.binding;
            if (dStartRestorePasswordBinding != null) {
                recryptDataActivity.setToolbar(dStartRestorePasswordBinding.toolbarBinding.toolbar);
                androidx.appcompat.app.ActionBar supportActionBar = recryptDataActivity.getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.setTitle(StringResourceIds2.cm_Mobile_Prefs_Account_Recovery_Title);
                }
                androidx.appcompat.app.ActionBar supportActionBar2 = recryptDataActivity.getSupportActionBar();
                if (supportActionBar2 != null) {
                    supportActionBar2.setDisplayHomeAsUpEnabled(true);
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else if (hostActivity instanceof ProtectedFragmentsActivity) {
            ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) hostActivity;
            DStartRestorePasswordBinding dStartRestorePasswordBinding2 = this.binding;
            if (dStartRestorePasswordBinding2 != null) {
                protectedFragmentsActivity.setToolbar(dStartRestorePasswordBinding2.toolbarBinding.toolbar);
                androidx.appcompat.app.ActionBar supportActionBar3 = protectedFragmentsActivity.getSupportActionBar();
                if (supportActionBar3 != null) {
                    supportActionBar3.setTitle(StringResourceIds2.cm_Mobile_Prefs_Account_Recovery_Title);
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // Observed with the view lifecycle owner, so a recreated view subscribes again and the old
        // observer is dropped.
        ObservableLiveData liveData = (ObservableLiveData) navigationHelper.liveData;
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        liveData.observe(lifecycleOwner, new ObserverWrapper(24, value -> {
            // The initial empty value asks for nothing.
            if (value != null) {
                openCreateAccountPassword();
            }
            return kotlin.Unit.INSTANCE;
        }));
        // A successful prompt asks for the next screen; both follow the view lifecycle.
        this.promptCallback = new BiometricPromptEvents(2);
        this.promptCallback.getSecond().observe(lifecycleOwner, unit -> navigationHelper.navigate());
        DStartRestorePasswordBinding viewBinding2 = this.binding;
        if (viewBinding2 != null) {
            // Clicks made while the fragment is not resumed do nothing.
            viewBinding2.actionButton.setOnClickListener(v -> startBiometricPrompt());
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /** The action button: the prompt starts only while resumed and once the prompt's events exist. */
    public final void startBiometricPrompt() {
        // promptCallback is null only before the first onViewCreated.
        if (isResumed() && this.promptCallback != null) {
            // The current host is passed in and the result stored back, so the field always holds
            // the one in use.
            BiometricPromptHost host = this.viewModel = BiometricPromptFactory.obtain(this, this.viewModel, () -> { });
            String title = getString(StringIds.unlock_robofrom_biometric_promt_title);
            // The outcome does not come back as a return value; it arrives through promptCallback.
            host.authenticate(title, this.promptCallback, BiometricPromptSession.Operation.AUTHENTICATE);
        }
    }

    /**
     * Opens CreateAccountPasswordFragment in account-recovery mode on top of this screen, in the
     * same container.
     */
    public final void openCreateAccountPassword() {
        // Under RecryptDataActivity, the fragment's toolbar was installed as the activity's action
        // bar, so its root is hidden as well.
        if (getActivity() instanceof RecryptDataActivity) {
            DStartRestorePasswordBinding binding = this.binding;
            if (binding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.toolbarBinding.getRoot().setVisibility(View.GONE);
        }
        Bundle restoreArguments = getArguments();
        // With no arguments the value is true. If arguments exist but the key is absent,
        // Bundle.getBoolean gives false.
        boolean handleSecureString = restoreArguments != null ?
                restoreArguments.getBoolean("StartRestorePasswordFragment.HANDLE_SECURE_STRING") : true;
        androidx.fragment.app.Fragment createFragment = new CreateAccountPasswordFragment();
        Bundle createArguments = new Bundle();
        createArguments.putBoolean("CreateAccountPasswordFragment.Bundle.Expired", false);
        createArguments.putBoolean("CreateAccountPasswordFragment.Bundle.AccountRecovery", true);
        createArguments.putBoolean("CreateAccountPasswordFragment.HANDLE_SECURE_STRING", handleSecureString);
        createFragment.setArguments(createArguments);
        DStartRestorePasswordBinding binding = this.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The root is hidden directly, apart from hide(this) in the transaction below.
        binding.getRoot().setVisibility(View.GONE);
        // commit runs later on the fragment manager's schedule, and it throws
        // IllegalStateException if the state has already been saved.
        getParentFragmentManager().beginTransaction()
                .add(ViewIds2.contentContainer, createFragment, "CreateAccountPasswordFragment")
                .hide(this)
                // The back-stack entry lets Back remove the added fragment and show this one again.
                .addToBackStack("CreateAccountPasswordFragment")
                .commit();
    }
}
