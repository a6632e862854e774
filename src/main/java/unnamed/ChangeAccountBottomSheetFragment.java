package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ChangeAccountBottomSheetFragment extends AdaptiveBottomSheetFragment {
    public ChangeAccountBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(0, StyleResources.CustomBottomSheetDialogTheme);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        ChangeAccountBinding changeAccountBinding = (ChangeAccountBinding) BindingInflater.inflate(layoutInflater, LayoutIds.d_change_account, viewGroup, false);
        changeAccountBinding.getClass();
        this.binding = changeAccountBinding;
        View viewRoot = changeAccountBinding.root;
        viewRoot.getClass();
        return viewRoot;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        ChangeAccountBinding changeAccountBinding = this.binding;
        if (changeAccountBinding != null) {
            changeAccountBinding.changeButton.setOnClickListener(new ClickHandler(13, this));
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
