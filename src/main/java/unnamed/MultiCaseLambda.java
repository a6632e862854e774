/*
 * Two-argument callback that runs one of seven unrelated actions, chosen by caseId, against a
 * target object captured at construction. Case 0 reads a RemoteAction title inside a composer
 * group, and cases 1 and 2 drive the TOTP dialogs. Case 3 forwards to a one-argument callback,
 * case 4 resizes a web view, and case 5 and the default case compute packed alignment offsets.
 * Each case casts the target and both arguments to the types it expects, so a caseId paired with
 * the wrong target fails with ClassCastException.
 */
package unnamed;

import android.app.RemoteAction;
import android.os.Bundle;

import androidx.compose.ui.unit.LayoutDirection;

import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;
import com.evvitia.roboform.tools.otpmanager.ui.dialog.TotpMatchAllLoginsDialog;
import com.evvitia.roboform.tools.otpmanager.ui.dialog.TotpResolvingDialog;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.web.RFWebView;

public final class MultiCaseLambda implements BinaryCallback {
    public final int caseId;
    public final Object target;

    public MultiCaseLambda(int caseId, Object obj) {
        this.caseId = caseId;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object firstOperand, Object secondOperand) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        MainActivity mainActivity = null;
        switch (this.caseId) {
            case 0:
                RemoteAction action = (RemoteAction) this.target;
                GroupComposer composer2 = (GroupComposer) firstOperand;
                ((Integer) secondOperand).intValue();
                // The start and end calls bracket the title read so the groups stay paired. The
                // second operand is unboxed but not used.
                composer2.startGroup(-1376593684);
                String string = action.getTitle().toString();
                composer2.endGroup(false);
                return string;
            case 1:
                TotpMatchAllLoginsDialog totpMatchAllLoginsDialog = (TotpMatchAllLoginsDialog) this.target;
                FileItem fileItem = (FileItem) firstOperand;
                ((Integer) secondOperand).intValue();
                // A null file item does nothing, and the case still returns Unit.
                if (fileItem != null) {
                    totpMatchAllLoginsDialog.getOtpViewModel().selectedFileItem = fileItem;
                    // Files that already have a TOTP open a confirm dialog, with the path and flag
                    // passed in its arguments. Other files save the dialog's parameters straight
                    // away.
                    if (fileItem.hasTotp()) {
                        TotpConfirmDialog totpConfirmDialog = new TotpConfirmDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("file_name_bundle", fileItem.path);
                        bundle.putBoolean("hasTotp_bundle", fileItem.hasTotp());
                        totpConfirmDialog.setArguments(bundle);
                        androidx.fragment.app.FragmentManager owner = totpMatchAllLoginsDialog.getChildFragmentManager();
                        owner.getClass();
                        totpConfirmDialog.show(owner, "ConfirmTotpDialog");
                    } else {
                        TotpParameters totpParameters = totpMatchAllLoginsDialog.totpParameters;
                        // Unset parameters throw Kotlin's uninitialized-property error. When they
                        // are set, the TOTP is saved, this dialog is closed by name on the host,
                        // and W is called on the host's q.
                        if (totpParameters != null) {
                            totpMatchAllLoginsDialog.getOtpViewModel().saveTotp(totpParameters, fileItem);
                            androidx.fragment.app.FragmentActivity host = totpMatchAllLoginsDialog.getActivity();
                            host.getClass();
                            ((MainActivity) host).closeFragment("TotpMatchAllLoginsDialog");
                            androidx.fragment.app.FragmentActivity host2 = totpMatchAllLoginsDialog.getActivity();
                            host2.getClass();
                            ((MainActivity) host2).q().W();
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("totpParameters");
                            throw null;
                        }
                    }
                }
                return unit;
            case 2:
                TotpResolvingDialog totpResolvingDialog = (TotpResolvingDialog) this.target;
                TotpItem2 totpItem2 = (TotpItem2) firstOperand;
                ((Integer) secondOperand).intValue();
                totpItem2.getClass();
                androidx.fragment.app.FragmentActivity host3 = totpResolvingDialog.getActivity();
                // Hosts that are not a MainActivity leave mainActivity null, so the tap is
                // ignored.
                if (host3 instanceof MainActivity) {
                    mainActivity = (MainActivity) host3;
                }
                if (mainActivity != null) {
                    TotpParameters totpParameters2 = totpItem2.resolution.parameters;
                    totpParameters2.getClass();
                    TotpMatchAllLoginsDialog totpMatchAllLoginsDialog2 = new TotpMatchAllLoginsDialog();
                    Bundle bundle2 = new Bundle();
                    // The chosen item's parameters are passed to a new match-all-logins dialog,
                    // which is added on the main activity.
                    bundle2.putSerializable("totpParameters", totpParameters2);
                    totpMatchAllLoginsDialog2.setArguments(bundle2);
                    ProtectedFragmentsActivity.addFragment(mainActivity, totpMatchAllLoginsDialog2, 0, 6);
                }
                return unit;
            case 3:
                Callback4 callback4 = (Callback4) this.target;
                // The second argument is cast to Unit but not used; only the first is forwarded.
                kotlin.Unit ignored = (kotlin.Unit) secondOperand;
                callback4.invoke(firstOperand);
                return unit;
            case 4:
                WebPageFragment webPageFragment = (WebPageFragment) this.target;
                int intValue2 = ((Integer) firstOperand).intValue();
                int intValue3 = ((Integer) secondOperand).intValue();
                RFWebView webView = webPageFragment.getWebView();
                // Sizes are applied only when the web view exists and both dimensions are
                // positive; for example, 0 by 600 is ignored.
                if (webView != null && intValue2 > 0 && intValue3 > 0) {
                    webView.windowSize = new WindowSize(intValue2, intValue3);
                    webView.applyWindowSize();
                }
                return unit;
            case 5:
                VerticalAligner verticalAligner = (VerticalAligner) this.target;
                PackedSize size = (PackedSize) firstOperand;
                LayoutDirection layoutDirection = (LayoutDirection) secondOperand;
                // Only the vertical position is aligned; the horizontal part stays 0
                long y = verticalAligner.align(0, (int) (size.packed & 0xffffffffL)) & 0xffffffffL;
                return new PackedIntOffset(y);
            default:
                BoxAligner boxAligner = (BoxAligner) this.target;
                PackedSize size2 = (PackedSize) firstOperand;
                LayoutDirection it = (LayoutDirection) secondOperand;
                // Passes 0 as the first packed value and the argument's packed size as the second,
                // together with the layout direction.
                return new PackedIntOffset(boxAligner.align(0L, size2.packed, it));
        }
    }
}
