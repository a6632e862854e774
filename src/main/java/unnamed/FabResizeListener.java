/*
 * Animator update listener that applies one frame of a FAB resize. Each frame the animated Integer
 * is set as the custom size of the tertiary and secondary FABs, each followed by a layout request.
 * The same value is turned into an alpha for the container layout and, when the fragment's
 * activity is a MainActivity, for that activity's bottom frame. The animator must produce Integer
 * values, since each one is cast.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityEditInstanceFragment;
import com.evvitia.roboform.main.ui.MainActivity;

public final class FabResizeListener implements ValueAnimator.AnimatorUpdateListener {
    public final CollapsingScreenBinding binding;
    public final IdentityEditInstanceFragment fragment;
    /**
     * startSize must differ from endSize; if they are equal, the alpha computation divides by zero
     * as a float and gives NaN or infinity.
     */
    public final int startSize;
    public final int endSize;

    public FabResizeListener(CollapsingScreenBinding binding, int startSize, int endSize, IdentityEditInstanceFragment identityEditInstanceFragment) {
        this.binding = binding;
        this.startSize = startSize;
        this.endSize = endSize;
        this.fragment = identityEditInstanceFragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        CollapsingScreenBinding collapsingScreenBinding = this.binding;
        FloatingActionButton tertiaryFab = collapsingScreenBinding.tertiaryFab;
        Object animatedValue = valueAnimator.getAnimatedValue();
        // requestLayout follows each setCustomSize so the new size is laid out.
        tertiaryFab.setCustomSize(((Integer) animatedValue).intValue());
        collapsingScreenBinding.tertiaryFab.requestLayout();
        FloatingActionButton floatingActionButton = collapsingScreenBinding.secondaryFab;
        Object animatedValue2 = valueAnimator.getAnimatedValue();
        floatingActionButton.setCustomSize(((Integer) animatedValue2).intValue());
        floatingActionButton.requestLayout();
        Object animatedValue3 = valueAnimator.getAnimatedValue();
        int intValue = ((Integer) animatedValue3).intValue();
        // E.g. start 100, end 40 and current 70 give 1 - 30/60 = 0.5; a current value equal to
        // startSize gives 1, and one equal to endSize gives 0.
        int start = this.startSize;
        // Fades from 0 at the start size to 1 at the end size.
        float alpha = 1.0f - (float) (start - intValue) / (start - this.endSize);
        collapsingScreenBinding.containerLayout.setAlpha(alpha);
        // Only a MainActivity host has its bottom frame dimmed, and any other activity or none
        // skips the step; viewBind must be set there or the lateinit check throws.
        Object L = this.fragment.getActivity();
        MainActivity mainActivity = null;
        if (L instanceof MainActivity) {
            mainActivity = (MainActivity) L;
        }
        if (mainActivity != null) {
            CoordinatorBinding coordinatorBinding = mainActivity.viewBind;
            if (coordinatorBinding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBind");
                throw null;
            }
            View view = coordinatorBinding.bottomFrame;
            // The bottom frame may be absent, in which case only the container is faded.
            if (view != null) {
                view.setAlpha(alpha);
            }
        }
    }
}
