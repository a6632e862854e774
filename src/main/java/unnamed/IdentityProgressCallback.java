/*
 * One callback class serves four fragment actions, chosen by the mode fixed at construction and
 * run by invoke. Mode 0 hides the fragment's progress, and mode 1 shows or hides it from a
 * Boolean. Mode 2 recolors the action button from a Boolean, and any other mode shows obj as an
 * error toast. Every path returns VoidResult.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityEmptyOrProgressFragment;

public final class IdentityProgressCallback implements Callback4 {
    public final int mode;
    public final IdentityEmptyOrProgressFragment fragment;

    public IdentityProgressCallback(IdentityEmptyOrProgressFragment identityEmptyOrProgressFragment, int i) {
        this.mode = i;
        this.fragment = identityEmptyOrProgressFragment;
    }

    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                this.fragment.setProgressVisible(false);
                return VoidResult.INSTANCE;
            case 1:
                this.fragment.setProgressVisible(((Boolean) obj).booleanValue());
                return VoidResult.INSTANCE;
            case 2:
                // True tints the button with the theme's colorAccent and a white icon; false uses
                // the theme's policyYellowColor with a black icon.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                IdentityBinding identityBinding = this.fragment.binding;
                // Reading the binding before the fragment has set it throws an
                // uninitialized-property exception rather than a plain null dereference.
                if (identityBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                FloatingActionButton floatingActionButton = identityBinding.actionButton;
                Context context = floatingActionButton.getContext();
                int color;
                // With no context the button keeps its current tints.
                if (context != null) {
                    if (booleanValue) {
                        TypedValue typedValue = new TypedValue();
                        // When the theme attribute cannot be resolved, the background tint falls
                        // back to -1, the ARGB value of opaque white.
                        if (context.getTheme().resolveAttribute(AttrIds2.colorAccent, typedValue, true)) {
                            color = ContextColors.getColor(context, typedValue.resourceId);
                        } else {
                            color = -1;
                        }
                        floatingActionButton.setBackgroundTintList(ColorStateList.valueOf(color));
                        floatingActionButton.setImageTintList(ColorStateList.valueOf(ContextColors.getColor(context, ColorResources2.white)));
                    } else {
                        TypedValue typedValue2 = new TypedValue();
                        if (context.getTheme().resolveAttribute(ResourceIds.policyYellowColor, typedValue2, true)) {
                            color = ContextColors.getColor(context, typedValue2.resourceId);
                        } else {
                            color = -1;
                        }
                        floatingActionButton.setBackgroundTintList(ColorStateList.valueOf(color));
                        floatingActionButton.setImageTintList(ColorStateList.valueOf(ContextColors.getColor(context, ColorResources2.black)));
                    }
                }
                return VoidResult.INSTANCE;
            default:
                // Any mode other than 0, 1 or 2 lands here, and obj must then be a String.
                ToastHelper.showError(this.fragment.getContext(), (String) obj);
                return VoidResult.INSTANCE;
        }
    }
}
