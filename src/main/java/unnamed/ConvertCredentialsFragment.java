package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.evvitia.roboform.recryptdata.RecryptDataViewModel;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

/**
 * Fragment with form for entering email and confirming it.
 */
public final class ConvertCredentialsFragment extends BaseRecryptFragment {
    public ConfirmEmailBinding binding;
    public RecryptDataViewModel recryptViewModel;

    @Override
    public final String getLogTag() {
        return "ConvertCredentialsFragment";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) getActivity();
        if (activity != null) {
            activity.onFragmentShown(this, "ConvertCredentialsFragment");
        }

        ModelStore store = getModelStore();
        ModelFactory factory = getModelFactory();
        ModelProvider provider = ModelProviders.create(factory, store, factory, getCreationExtras());
        ClassReference modelClass = ClassRefs.get(RecryptDataViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName != null) {
            this.recryptViewModel = (RecryptDataViewModel) provider.get(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
            return;
        }
        Errors.illegalArgument("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final void onBecameHidden() {
        BaseRecryptFragment.failNotImplemented();
        throw null;
    }

    @Override
    public final void onRecryptReady() {
        BaseRecryptFragment.failNotImplemented();
        throw null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstance) {
        if (container == null) {
            return null;
        }

        binding = (ConfirmEmailBinding) BindingInflater.inflate(inflater, LayoutIds.f_set_email_recrypt, container, false);
        ScrollView scrollView = binding.scrollView;
        KeyboardPaddingHelper.install(scrollView);

        recryptViewModel.emailLiveData
                .observe(getViewLifecycleOwner(), new ObserverAdapter(18, new MultiCallback(5, this)));

        return binding.root;
    }

    @Override
    public final void onUserResume() {
        super.onUserResume();

        BaseBundle arguments = this.arguments;
        String email = arguments != null ? arguments.getString("ConvertCredentialsFragment.BUNDLE_EMAIL", "") : null;
        if (email == null) email = "";

        BaseBundle errorArguments = this.arguments;
        String error = errorArguments != null ? errorArguments.getString("ConvertCredentialsFragment.BUNDLE_ERROR", "") : null;
        if (error == null) error = "";

        binding.emailField.setText(email);
        binding.confirmField.setText(email);
        showError(error);
    }

    public final void showError(String error) {
        binding.errorText.setText(error);
        binding.errorText.setVisibility(error.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
