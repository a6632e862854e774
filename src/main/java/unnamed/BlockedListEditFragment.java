/*
 * Shows the d_adblock_whitelist_edit form in a bottom sheet, either for a new entry or for editing
 * an existing one. onCreate passes the custom bottom sheet theme to Z0 and keeps the parent when
 * it is a BlockedListFragment. l0 inflates the DialogFormBinding and stores it in binding.
 * onViewCreated then reads arg_entry and fills in the title, the input text and the positive
 * button's visibility. onDestroyView drops the binding, so the view methods must run in that
 * order.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

import com.evvitia.roboform.settings.fragment.BlockedListFragment;

public final class BlockedListEditFragment extends AdaptiveBottomSheetFragment {
    /**
     * Set in l0 and cleared in onDestroyView, so it is non-null only while the view exists.
     */
    public DialogFormBinding binding;
    public BlockedListFragment fragment;
    /**
     * Null means the form is for a new entry; otherwise it is the entry being edited.
     */
    public String entryName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.Z0(0, StyleIds.CustomBottomSheetDialogTheme);
        androidx.fragment.app.Fragment parentFragment = getParentFragment();
        // fragment stays null unless getParentFragment() is a BlockedListFragment, so any code that uses it must
        // handle null.
        BlockedListFragment blockedListFragment2 = parentFragment instanceof BlockedListFragment ? (BlockedListFragment) parentFragment : null;
        this.fragment = blockedListFragment2 == null ? null : blockedListFragment2;
    }

    @Override
    public final View l0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int bindingFlags = DialogFormBinding.BINDING_FLAGS;
        DataBinderMapperImpl mapper = BindingInflater.MAPPER;
        DialogFormBinding dialogFormBinding = (DialogFormBinding) BindingInflater.inflate(inflater, LayoutIds.d_adblock_whitelist_edit, container, false);
        this.binding = dialogFormBinding;
        dialogFormBinding.getClass();
        View root = dialogFormBinding.getRoot();
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding keeps it from holding the destroyed view hierarchy.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        BaseBundle bundle = this.m0;
        // If the bundle is missing or has no arg_entry string, entryName is null and the form
        // opens in new-entry mode.
        this.entryName = bundle != null ? bundle.getString("arg_entry") : null;
        DialogFormBinding dialogFormBinding = this.binding;
        String string = this.entryName;
        // With no entry, the title uses menu_dimain_equiv_new, the input is left as inflated and
        // the positive button is GONE (8). With an entry, the title uses edit, the input is
        // prefilled and the button is VISIBLE (0).
        if (string == null) {
            // getClass() on a null binding throws NullPointerException, so this fails at once if
            // l0 has not stored a binding.
            dialogFormBinding.getClass();
            dialogFormBinding.titleView.setText(this.S(StringIds.menu_dimain_equiv_new));
            dialogFormBinding.getClass();
            View view2 = dialogFormBinding.positiveButton;
            view2.setVisibility(8);
        } else {
            dialogFormBinding.getClass();
            dialogFormBinding.titleView.setText(this.S(StringIds.edit));
            dialogFormBinding.getClass();
            dialogFormBinding.inputField.setText(string);
            dialogFormBinding.getClass();
            View view3 = dialogFormBinding.positiveButton;
            view3.setVisibility(0);
        }
        dialogFormBinding.getClass();
        // Both buttons share one listener class; the int passed with this (0 for positive, 1 for
        // negative) tells them apart.
        dialogFormBinding.positiveButton.setOnClickListener(new EditEntryClickListener(this, 0));
        dialogFormBinding.getClass();
        dialogFormBinding.negativeButton.setOnClickListener(new EditEntryClickListener(this, 1));
    }
}
