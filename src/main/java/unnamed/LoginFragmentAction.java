/*
 * Runs one of several login-screen actions, chosen by caseId, when invoked with an item and a
 * position; the position is never used. Four of the seven branches first check the account license
 * and show a limited-account dialog instead of acting. The actions open security tools, show a
 * compromised-password dialog, start QR scanning, pass a clicked value to the view model, copy the
 * one-time code, or fall through to item selection. Every branch returns Unit.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.Intent;
import android.os.Bundle;

import com.evvitia.roboform.AccountLicenseInfoHelper;
import com.evvitia.roboform.dialog.securityCenter.CompromisedPasswordDialog;
import com.evvitia.roboform.filefragments.login.LoginFileFragment;
import com.evvitia.roboform.qrcodescanner.QRScannerActivity;
import com.evvitia.roboform.tools.host.ui.ToolsActivity;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import kotlin.Pair;

public final class LoginFragmentAction implements TwoArgFunction {
   // selects which of the fragment's actions this callback performs
   public final int caseId;
   public final LoginFileFragment fragment;

   public LoginFragmentAction(LoginFileFragment fragment, int caseId) {
      this.caseId = caseId;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object item, Object position) {
      int caseId = this.caseId;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      LoginFileFragment fragment = this.fragment;
      ProtectedFragmentsActivity activity;
      switch (caseId) {
         case 0:
            // With no host activity, this case does nothing.
            activity = (ProtectedFragmentsActivity) fragment.getHostActivity();
            if (activity != null) {
               if (activity.getAccountLicenseInfoHelper().isLimited()) {
                  activity.showLimitedAccountDialog();
               } else {
                  fragment.openTool(ToolsActivity.ToolFragment.SECURITY_CENTER, fragment.getViewModel().loginItem, null);
               }
            }
            return unit;
         case 1: {
            // Here item must be a LoginListItem, or the cast throws a ClassCastException.
            LoginListItem listItem = (LoginListItem) item;
            activity = (ProtectedFragmentsActivity) fragment.getHostActivity();
            if (activity != null) {
               String path = listItem.fileItem.path;
               // A null value here would throw a NullPointerException on unboxing.
               boolean loginAvailable = (Boolean) fragment.loginAvailable.getValue();
               CompromisedPasswordDialog dialog = new CompromisedPasswordDialog();
               Bundle bundle = new Bundle();
               bundle.putString("Compromised fileitem", path);
               // The security-center flag is always false from this path, while the log-in flag
               // follows loginAvailable.
               bundle.putBoolean("Compromised Open security center", false);
               bundle.putBoolean("Compromised Log In", loginAvailable);
               dialog.setArguments(bundle);
               activity.showDialog(dialog);
            }
            return unit;
         }
         case 2: {
            String email = (String) item;
            // Unlike the other license checks, this one reads the fragment's own helper and throws
            // if it is still uninitialized.
            AccountLicenseInfoHelper licenseHelper = fragment.accountLicenseInfoHelper;
            if (licenseHelper == null) {
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("accountLicenseInfoHelper");
               throw null;
            }
            if (licenseHelper.isLimited()) {
               // A limited account with no host activity gets no dialog.
               activity = (ProtectedFragmentsActivity) fragment.getHostActivity();
               if (activity != null) {
                  activity.showLimitedAccountDialog();
               }
            } else {
               fragment.openTool(ToolsActivity.ToolFragment.BREACH_MONITORING, fragment.getViewModel().loginItem,
                       BundleBuilder.bundleOf(new Pair<>("BUNDLE_EMAIL", email)));
            }
            return unit;
         }
         case 3:
            activity = (ProtectedFragmentsActivity) fragment.getHostActivity();
            if (activity != null) {
               if (activity.getAccountLicenseInfoHelper().isLimited()) {
                  activity.showLimitedAccountDialog();
               } else if (fragment.getViewModel().oneTimeCode.length() == 0) {
                  ResultLauncher launcher = fragment.startForResult;
                  if (launcher == null) {
                     kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("startForResult");
                     throw null;
                  }
                  Intent intent = new Intent(fragment.getHostContext(), QRScannerActivity.class);
                  intent.putExtra("QRScannerActivity.is_packet_import", false);
                  launcher.launch(intent);
               }
            }
            return unit;
         case 4: {
            // Here item must be a String, or the cast throws a ClassCastException.
            String value = (String) item;
            activity = (ProtectedFragmentsActivity) fragment.getHostActivity();
            if (activity != null) {
               if (activity.getAccountLicenseInfoHelper().isLimited()) {
                  activity.showLimitedAccountDialog();
               } else {
                  fragment.getViewModel().onValueClicked(value);
               }
            }
            return unit;
         }
         case 5:
            if (fragment.getViewModel().oneTimeCode.length() > 0) {
               // Spaces are stripped before copying, so "123 456" is copied as "123456"; this case
               // skips the license check.
               ClipboardHelper.copyText(fragment.getHostContext(), StringsKt.replace(fragment.getViewModel().oneTimeCode, " ", "", false), new LoginFragmentCallback(fragment, 1));
            }
            return unit;
         default:
            // Any caseId outside 0 to 5 ignores both arguments and calls onItemSelected.
            fragment.onItemSelected();
            return unit;
      }
   }
}
