/*
 * Prepares a view holder around a binding: it attaches the view model, uses the view's context as
 * lifecycle owner, and forces the binding to refresh.
 */
package unnamed;

import android.content.Context;

import com.evvitia.roboform.sharing.data.SharedInfoKeeper;
import com.evvitia.roboform.sharing.viewmodel.SharingFileViewModel;

public final class SharedInfoFormBinder extends BaseViewHolder {
   public final SharingPermissionBinding binding;
   public final SharedInfoKeeper infoKeeper;

   public SharedInfoFormBinder(SharingPermissionBinding binding, SharingFileViewModel viewModel) {
      super(binding.root);
      this.binding = binding;
      AppComponents2.get();
      this.infoKeeper = new SharedInfoKeeper();
      Context context = binding.root.getContext();
      // The view's context must implement LifecycleProvider, or this cast throws
      // ClassCastException.
      binding.setLifecycleOwner((LifecycleProvider)context);
      binding.viewModel = viewModel;
      synchronized (binding) {
         // Bit 4 is set while holding the binding's monitor, before notifyChange and requestRebind
         // run, so the next rebind sees the view model.
         binding.dirtyFlags |= 4L;
      }

      binding.notifyChange();
      binding.requestRebind();
   }
}
