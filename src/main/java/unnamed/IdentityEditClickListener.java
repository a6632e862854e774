/*
 * Handles clicks for the identity edit screen's buttons with one listener class, where the action
 * code chosen at construction picks the reaction on the shared fragment. Code 1 toggles the
 * floating action menu. When the view model's isLoading flag is already set, it hides the card
 * scanner; otherwise it shows the menu layouts, sets the flag and animates the button. Codes 0 and
 * 3 ask for camera permission, code 2 opens an NFC card scan in whichever host activity is
 * present, and any other code saves the identity.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evvitia.roboform.autofillservice.activity.AutofillShowAllActivity;
import com.evvitia.roboform.filefragments.identity.activity.EditInstanceActivity;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityEditInstanceFragment;
import com.evvitia.roboform.filefragments.identity.fragments.ScanCardByNfcFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public final class IdentityEditClickListener implements View.OnClickListener {
    public final int action;
    public final IdentityEditInstanceFragment fragment;

    public IdentityEditClickListener(IdentityEditInstanceFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.requestCameraPermission();
                break;
            case 1:
                this.fragment.hideKeyboard();
                this.fragment.clearCurrentFocus();
                if (this.fragment.getVm().isLoading) {
                    this.fragment.hideCardScanner();
                } else {
                    CollapsingScreenBinding collapsingScreenBinding = this.fragment.binding;
                    // A null binding means the view was never bound, and the Kotlin helper throws
                    // before throw null is reached.
                    if (collapsingScreenBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    FloatingActionButton primaryFab = collapsingScreenBinding.primaryFab;
                    collapsingScreenBinding.containerLayout.setVisibility(View.VISIBLE);
                    primaryFab.setImageResource(DrawableResources.ic_add_24dp_white);
                    // Setting the flag here makes the next click with this code take the hide
                    // branch.
                    this.fragment.getVm().isLoading = true;
                    LinearLayout fabActions = collapsingScreenBinding.bottomLinearLayout;
                    com.evvitia.roboform.util.ViewHelperKt.setVisible(fabActions, true);
                    LinearLayout linearLayout = collapsingScreenBinding.topLinearLayout;
                    com.evvitia.roboform.util.ViewHelperKt.setVisible(linearLayout, true);
                    Context context = this.fragment.getContext();
                    // With no context, for example when the fragment is detached, the layouts are
                    // already visible and the flag is set, but the scroll, rotation and resize
                    // animation are skipped.
                    if (context != null) {
                        collapsingScreenBinding.scrollView.post(new DeferredViewAction(collapsingScreenBinding, 1));
                        primaryFab.animate().setDuration(100).rotation(45.0f);
                        int[] intArray = new int[2];
                        // densityDpi / 160 converts dp to pixels. At 480 dpi the scale is 3,
                        // giving 96 and 120 pixels, and the int casts drop any fraction.
                        float densityDpi = context.getResources().getDisplayMetrics().densityDpi;
                        intArray[0] = (int) (densityDpi / 160.0f * 32.0f);
                        intArray[1] = (int) (densityDpi / 160.0f * 40.0f);
                        // Animates from the 32 dp value to the 40 dp value over 100 ms with
                        // deceleration, while FabResizeListener receives both ends and the
                        // fragment.
                        ValueAnimator anim = ValueAnimator.ofInt(intArray);
                        anim.addUpdateListener(new FabResizeListener(collapsingScreenBinding, intArray[1], intArray[0], this.fragment));
                        anim.setInterpolator(new DecelerateInterpolator());
                        anim.setDuration(100);
                        anim.start();
                    }
                }
                break;
            case 2:
                this.fragment.hideKeyboard();
                this.fragment.clearCurrentFocus();
                androidx.fragment.app.FragmentActivity hostActivity = this.fragment.getActivity();
                // The two host checks are independent. A host of neither type gets no scan
                // fragment, yet the card scanner is still hidden below.
                EditInstanceActivity editActivity = hostActivity instanceof EditInstanceActivity ? (EditInstanceActivity) hostActivity : null;
                if (editActivity != null) {
                    Bundle bundle = new Bundle();
                    // The NFC scan fragment is started with its camera-switch option turned off.
                    bundle.putBoolean("SHOW_SWITCH_CAMERA", false);
                    ScanCardByNfcFragment scanFragment = new ScanCardByNfcFragment();
                    scanFragment.setArguments(bundle);
                    ProtectedFragmentsActivity.addFragment(editActivity, scanFragment, com.evvitia.roboform.R.id.container);
                }
                androidx.fragment.app.FragmentActivity hostActivity2 = this.fragment.getActivity();
                AutofillShowAllActivity autofillShowAllActivity = hostActivity2 instanceof AutofillShowAllActivity ? (AutofillShowAllActivity) hostActivity2 : null;
                if (autofillShowAllActivity != null) {
                    Bundle commandBundle = new Bundle();
                    commandBundle.putBoolean("SHOW_SWITCH_CAMERA", false);
                    ScanCardByNfcFragment scanCardFragment = new ScanCardByNfcFragment();
                    scanCardFragment.setArguments(commandBundle);
                    ProtectedFragmentsActivity.addFragment(autofillShowAllActivity, scanCardFragment, com.evvitia.roboform.R.id.container);
                }
                this.fragment.hideCardScanner();
                break;
            case 3:
                this.fragment.requestCameraPermission();
                // Unlike code 0, this path also hides the card scanner after asking for
                // permission.
                this.fragment.hideCardScanner();
                break;
            default:
                // Every code other than 0 to 3 saves the identity.
                this.fragment.saveIdentity();
                break;
        }
    }
}
