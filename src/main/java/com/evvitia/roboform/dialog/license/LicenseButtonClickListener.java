/*
 * Handles clicks on the dialog's license button by picking an action from the ordinal of the
 * dialog's current mode. Modes 0, 4 and 7 launch a main-thread coroutine in the dialog's lifecycle
 * scope. Modes 1 and 2 raise the host activity's secure-lock flag and start makeThisDeviceFree,
 * and modes 3 and 6 do the same with makeThisDeviceReadOnly. Both of those run on the IO
 * dispatcher in the purchase view model's scope, and any other mode does nothing.
 */
package com.evvitia.roboform.dialog.license;

import android.view.View;

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import unnamed.LicenseViewModel;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;

public final class LicenseButtonClickListener implements View.OnClickListener {
   public final ExpiredAccountDialog dialog;

   public LicenseButtonClickListener(ExpiredAccountDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      ExpiredAccountDialog dialog = this.dialog;
      // The branches key on ordinal positions, so reordering the mode enum's constants changes
      // which action a mode triggers.
      switch(dialog.getDialogMode().ordinal()) {
      case 0:
      case 4:
      case 7: {
         CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(dialog.getLifecycle());
         CoroutineDispatcher dispatcher = Dispatchers.getDefault();
         BuildersKt.launch(scope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                 new ExpiredAccountDialog$onViewCreated$1$1$3(dialog, null));
         return;
      }
      case 1:
      case 2: {
         // The host is cast to ProtectedFragmentsActivity, and when getActivity returns null the
         // click does nothing.
         ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity)dialog.getActivity();
         if (activity != null) {
            // The lock is raised before the device work starts; LicenseStateCallback sets this
            // same flag back to false on its error path and in its kind 2 branch.
            activity.secureLockLiveData.setValue(Boolean.TRUE);
            LicenseViewModel viewModel = dialog.getPurchaseViewModel();
            CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(viewModel);
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            // The job is launched in the view model's scope rather than the dialog's, so it is not
            // tied to the dialog's lifecycle.
            BuildersKt.launch(viewModelScope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new LicenseViewModel$makeThisDeviceFree$1(viewModel, null));
         }
         return;
      }
      case 3:
      case 6: {
         ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity)dialog.getActivity();
         if (activity != null) {
            activity.secureLockLiveData.setValue(Boolean.TRUE);
            LicenseViewModel viewModel = dialog.getPurchaseViewModel();
            CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(viewModel);
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            BuildersKt.launch(viewModelScope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new LicenseViewModel$makeThisDeviceReadOnly$1(viewModel, null));
         }
         return;
      }
      default:
      }
   }
}
