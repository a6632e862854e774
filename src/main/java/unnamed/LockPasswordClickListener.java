/*
 * Handles clicks on the lock-password screen, with the action fixed by the mode given at
 * construction. Modes 0 and 1 both call the fragment's unlock handler. Any other mode runs the
 * password-restore path. That path depends on a biometrics preference, the device form factor, the
 * account's enterprise status and, for some enterprise accounts, admin rights. It ends either by
 * passing one of the binding's two features to ClientTelemetry or by opening the forget-password
 * URL in a browser.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.main.ui.LockPasswordFragment;
import com.evvitia.roboform.main.ui.LockPasswordViewModel;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.util.MediaNotificationHelper;

public final class LockPasswordClickListener implements View.OnClickListener {
  public final int mode;
  public final LockPasswordFragment fragment;

  public LockPasswordClickListener(LockPasswordFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    LockPasswordFragment fragment = this.fragment;
    switch (this.mode) {
      case 0:
        fragment.onUnlockClicked();
        return;
      case 1:
        fragment.onUnlockClicked();
        return;
      default: {
        LockPasswordViewModel viewModel = fragment.getViewModel();
        Context context = fragment.getActivityContext();
        ButtonBinding binding = viewModel.mutableResult;
        // The biometric branch is taken only when the preference is on and the device is a tablet
        // or foldable that is not in desktop mode. Every other case goes to the else branch.
        if (Preferences.shouldRestorePasswordWithBiometrics()
            && (DeviceTypes.isTablet() || DeviceTypes.isFoldable())
            && !DeviceTypes.isDesktopMode()) {
          RestrictionManager llr = viewModel.restrictionManager;
          // restrictionManager is a late-initialized property, so reading it before it is assigned
          // throws instead of yielding null.
          if (llr == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("restrictionManager");
            throw null;
          }

          if (!llr.isEnterpriseAccount()) {
            ClientTelemetry.addTelemetryFeature(binding.standardFeature);
          } else {
            // An enterprise non-admin gets enterpriseFeature when GetDisableMPRestore is set.
            // Admins, and every enterprise account when that flag is not set, fall through to
            // standardFeature.
            if (RFlib.INSTANCE.GetDisableMPRestore()) {
              RestrictionManager manager = viewModel.restrictionManager;
              if (manager == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("restrictionManager");
                throw null;
              }

              if (!manager.isCompanyAdmin()) {
                ClientTelemetry.addTelemetryFeature(binding.enterpriseFeature);
                return;
              }
            }

            ClientTelemetry.addTelemetryFeature(binding.standardFeature);
          }
        } else {
          RestrictionManager llr = viewModel.restrictionManager;
          if (llr == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("restrictionManager");
            throw null;
          }

          if (llr.isEnterpriseAccount()) {
            ClientTelemetry.addTelemetryFeature(binding.enterpriseFeature);
          } else if (context != null) {
            Uri p = Uri.parse(RFlib.INSTANCE.getForgetPasswordUrl());
            MediaNotificationHelper.openUrlInBrowser(context, p);
          }
        }
        return;
      }
    }
  }
}
