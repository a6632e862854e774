/*
 * Bottom sheet that lists passkey sign-in options in a vertical RecyclerView backed by
 * SignInPasskeyAdapter. onCreateView inflates the data binding and keeps it, and onViewCreated
 * then wires the list, the close button and an observer of the host view model's secondary events.
 * Cancelling the sheet hands null to any sign-in callback pending on the shared WebPageViewModel.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.main.ui.webpagefragment.WebPageViewModel;
import com.evvitia.roboform.passkeyservice.adapter.SignInPasskeyAdapter;

public final class PasskeySignInOptionsDialog extends AdaptiveBottomSheetFragment {

    public PasskeyOptionsBinding binding;
    public SignInPasskeyAdapter adapter;
    /**
     * Resolved once on first getValue, so onCancel and onViewCreated work on the same
     * WebPageViewModel.
     */
    public final LazyValue hostViewModel = kotlin.LazyKt.lazy(new LazyInitializer(1, this));

    /**
     * Passed to the adapter as its item listener.
     */
    public final BridgeCallback itemListener = new BridgeCallback(0, this);


    public PasskeySignInOptionsDialog() {
    }

    @Override
    public final int getTheme() {
        return StyleIds.CustomBottomSheetDialog;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();

        int bindingId = PasskeyOptionsBinding.BINDING_ID;
        DataBinderMapperImpl mapper = BindingUtils.mapper;
        // Inflated with attachToRoot false, because the fragment returns the root and attaches it
        // itself.
        PasskeyOptionsBinding inflated = (PasskeyOptionsBinding) BindingUtils.inflate(layoutInflater, LayoutIds.d_passkey_sing_in_options, viewGroup, false);
        inflated.getClass();
        binding = inflated;

        View view = inflated.root;
        view.getClass();

        return view;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        dialogInterface.getClass();

        WebPageViewModel viewModel = (WebPageViewModel) hostViewModel.getValue();
        AutoFillCallback callback = viewModel.passkeySignInCallback;

        // The callback is detached before it runs, so a repeated cancel finds null and calls
        // nothing.
        viewModel.passkeySignInCallback = null;

        if (callback != null) {
            callback.invoke(null);
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();

        PasskeyOptionsBinding binding = this.binding;
        // The binding is null if onCreateView has not run, and then an
        // UninitializedPropertyAccessException is thrown.
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter = new SignInPasskeyAdapter(androidx.lifecycle.LifecycleKt.getCoroutineScope(scopeOwner), requireContext(), itemListener));
        binding.closeButton.setOnClickListener(new ClickRouter(16, this));

        View primaryButton = binding.primaryButton;
        primaryButton.getClass();
        // The primary button stays hidden in this sheet.
        primaryButton.setVisibility(View.GONE);

        ((WebPageViewModel) hostViewModel.getValue()).sharedState.secondaryEvents.observe(getViewLifecycleOwner(), new ObserverWrapper(12, new DescriptorElementGetter(2, this)));
    }

}
