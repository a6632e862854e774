/*
 * Bottom sheet that lists passkey sign-in options and reports the outcome to the web page view
 * model. onCreateView inflates the layout, stores the binding and builds the list adapter with a
 * lifecycle coroutine scope and the shared listener. onViewCreated must run after it: it wires the
 * list, the title and both buttons, and observes the view model's secondary events for the view's
 * lifetime. Cancelling the sheet passes null to savePasskeyToLogin, clearing the pending passkey.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.main.ui.webpagefragment.WebPageViewModel;

public final class PasskeySignInOptionsDialog2 extends AdaptiveBottomSheetFragment {
    /**
     * Resolved on first access through the lazy initializer, so the view model is looked up only
     * when view setup or a callback first needs it.
     */
    public final ReadyValue viewModel = kotlin.LazyKt.lazy(new TaskDispatcher2(27, this));
    public final MultiCaseFunction2 listener = new MultiCaseFunction2(9, this);
    public PasskeyOptionsBinding binding;
    public FileItemAdapter adapter;

    @Override
    public final int getTheme() {
        return StyleResources.CustomBottomSheetDialog;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        PasskeyOptionsBinding inflate = (PasskeyOptionsBinding) BindingInflater.inflate(layoutInflater, LayoutIds.d_passkey_sing_in_options, viewGroup, false);
        this.binding = inflate;
        // Built here rather than at construction because it needs the inflater and a context, and
        // requireContext throws unless the fragment is attached.
        this.adapter = new FileItemAdapter(androidx.lifecycle.LifecycleKt.getCoroutineScope(getLifecycle()), requireContext(), layoutInflater, this.listener, true);
        View root = inflate.Z;
        root.getClass();
        return root;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        dialogInterface.getClass();
        ((WebPageViewModel) this.viewModel.getValue()).savePasskeyToLogin(null);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        PasskeyOptionsBinding passkeyOptionsBinding = this.binding;
        // The binding is set only in onCreateView; if it is missing, an uninitialized-property
        // exception is thrown and the following throw null is never reached.
        if (passkeyOptionsBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = passkeyOptionsBinding.recyclerView;
        passkeyOptionsBinding.titleView.setText(R().getText(StringResourceIds2.cm_Passkey_Save_Title));
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        FileItemAdapter fileItemAdapter = this.adapter;
        if (fileItemAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView.setAdapter(fileItemAdapter);
        passkeyOptionsBinding.closeButton.setOnClickListener(new PasskeyOptionClickListener(this, 0));
        passkeyOptionsBinding.primaryButton.setOnClickListener(new PasskeyOptionClickListener(this, 1));
        ((WebPageViewModel) this.viewModel.getValue()).secondaryEvents.events.observe(getViewLifecycleOwner(), new ObserverWrapper(19, new DescriptorElementGetter(24, this)));
    }
}
