package com.evvitia.roboform.setup.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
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

/**
 * The last screen of setup. Every way out of it finishes the host activity.
 */
public final class CongratulationsFragment extends BaseFragment {
    public RegistrationCongratulationsBinding binding;
    public final FileSystemProvider fileSystemProvider =
            (FileSystemProvider) ((Provider) AppComponents2.getInstance().appComponent.fileSystemProviderProvider).get();

    @Override
    public final String getLogTag() {
        return "CongratulationsFragment";
    }

    @Override
    public final void onBecameHidden() {
        // Hiding this fragment ends the whole activity instead of going back to an earlier setup
        // step.
        E0().finish();
    }

    @Override
    public final void i0(Bundle bundle) {
        super.i0(bundle);
        L0(true);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        RegistrationCongratulationsBinding inflated = (RegistrationCongratulationsBinding) DataBindingUtil.inflate(
                layoutInflater, LayoutIds.f_registration_congratulations, viewGroup, false);
        inflated.getClass();
        this.binding = inflated;
        View view = inflated.Z;
        view.getClass();
        return view;
    }

    @Override
    public final void o0() {
        this.N0 = true;
        // Finishing here as well as in onBecameHidden means either path out of the screen closes
        // the activity.
        E0().finish();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        // The result may be null, and then the action bar refresh is skipped.
        ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) L();
        if (protectedFragmentsActivity != null) {
            protectedFragmentsActivity.invalidateActionBar();
        }
        CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(this.Y0);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        // progressFragment stays null unless both the host and its fragment manager are present.
        androidx.fragment.app.Fragment progressFragment = null;
        BuildersKt.launch(scope, mainDispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new CongratulationsFragment$onViewCreated$1(this, null));
        FragmentActivity host = (ProtectedFragmentsActivity) L();
        if (host != null) {
            androidx.fragment.app.FragmentManager fragmentManager = host.q();
            if (fragmentManager != null) {
                progressFragment = fragmentManager.F("com.evvitia.roboform.dialog.base_progress_dialog_tag");
            }
        }
        // A progress dialog under this tag may be left over from the previous step. It is acted on
        // only when it exists.
        BaseDialog baseDialog = (BaseDialog) progressFragment;
        if (baseDialog != null) {
            baseDialog.U0();
        }
    }
}
