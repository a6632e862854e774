package com.evvitia.roboform.dialog.license;

import android.view.View;

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import unnamed.LicenseViewModel;
import unnamed.e14;
import unnamed.gw1;
import unnamed.iq1;
import unnamed.kx0;
import unnamed.lb9;
import unnamed.uc4;
import unnamed.wp1;
import unnamed.yz9;

public final class LicenseButtonClickListener implements View.OnClickListener {
   public final ExpiredAccountDialog dialog;

   public LicenseButtonClickListener(ExpiredAccountDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      ExpiredAccountDialog dialog = this.dialog;
      // Dispatches on the mode's ordinal, so reordering that enum changes what the button does.
      // Modes 0, 4 and 7 share one action; any mode without a case does nothing.
      switch(dialog.getDialogMode().ordinal()) {
      case 0:
      case 4:
      case 7: {
         e14 scope = androidx.lifecycle.c.c(dialog.Y0);
         iq1 dispatcher = gw1.a;
         yz9.e(scope, uc4.a_2, null, new ExpiredAccountDialog$onViewCreated$1$1$3(dialog, null), 2);
         return;
      }
      case 1:
      case 2: {
         ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity)dialog.L();
         // A dialog with no activity drops the click, and the lock is left unset.
         if (activity != null) {
            // The secure lock is raised before the request starts. LicenseStateCallback lowers it
            // again on error.
            activity.secureLockLiveData.j(Boolean.TRUE);
            LicenseViewModel viewModel = dialog.getPurchaseViewModel();
            kx0 viewModelScope = lb9.b(viewModel);
            iq1 dispatcher = gw1.a;
            yz9.e(viewModelScope, wp1.s, null, new LicenseViewModel$makeThisDeviceFree$1(viewModel, null), 2);
         }
         return;
      }
      case 3:
      case 6: {
         ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity)dialog.L();
         if (activity != null) {
            activity.secureLockLiveData.j(Boolean.TRUE);
            LicenseViewModel viewModel = dialog.getPurchaseViewModel();
            kx0 viewModelScope = lb9.b(viewModel);
            iq1 dispatcher = gw1.a;
            yz9.e(viewModelScope, wp1.s, null, new LicenseViewModel$makeThisDeviceReadOnly$1(viewModel, null), 2);
         }
         return;
      }
      default:
      }
   }
}
