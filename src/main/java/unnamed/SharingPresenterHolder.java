/*
 * Presenter that binds a SharingFolderViewModel to a recipient item binding. It requires a
 * non-null view model and makes the root view's context the lifecycle owner; that context must be
 * a LifecycleProvider and the owner a RecipientItemBinding. It then stores the view model, sets
 * bit 8 in the dirty flags under the binding's lock and requests a rebind.
 */
package unnamed;

import android.content.Context;

import com.evvitia.roboform.sharing.viewmodel.SharingFolderViewModel;

public final class SharingPresenterHolder extends BasePresenter {
    public final DataBindingBase owner;

    public SharingPresenterHolder(DataBindingBase owner, SharingFolderViewModel viewModel) {
        super(owner.root);
        viewModel.getClass();
        this.owner = owner;
        Context context = owner.root.getContext();
        context.getClass();
        owner.setLifecycleOwner((LifecycleProvider) context);
        RecipientItemBinding binding = (RecipientItemBinding) owner;
        binding.viewModel = viewModel;
        synchronized (binding) {
            binding.mDirtyFlags |= 8;
        }
        binding.notifyBindingChanged();
        binding.scheduleRebind();
    }
}
