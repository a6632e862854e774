/*
 * Listens to an animator in one of three modes picked by kind. Kind 0 drives a spinner: it resets
 * rotationCount on start. On each repeat it saves the ring's trim and rotation as the next
 * starting values, advances its colour, and either counts a rotation or restarts for finishing.
 * Kind 1 sets an ExternalViewManager dispatcher to true on start and repeat and to false on end
 * and cancel. Any other kind hides a collapsing container and the main activity's bottom frame
 * when the animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.evvitia.roboform.filefragments.identity.fragments.IdentityEditInstanceFragment;
import com.evvitia.roboform.main.ui.MainActivity;

public final class ViewAnimatorListener implements Animator.AnimatorListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    /**
     * Kind 0 only: the spinner animator becomes owner and the ring becomes target.
     */
    public ViewAnimatorListener(SpinnerAnimator spinnerAnimator, SpinnerRing spinnerRing) {
        this.kind = 0;
        this.owner = spinnerAnimator;
        this.target = spinnerRing;
    }

    private final void cancelAnimation(Animator animator) {
    }

    private final void finishAnimation(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                animator.getClass();
                ((ExternalViewManager) this.target).dispatcher.update(Boolean.FALSE);
                return;
            default:
                animator.getClass();
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int i = this.kind;
        Object obj = this.target;
        Object obj2 = this.owner;
        switch (i) {
            case 0:
                return;
            case 1:
                // The owner callback runs with Unit before the dispatcher is set to false.
                animator.getClass();
                ((Callback4) obj2).invoke(kotlin.Unit.INSTANCE);
                ((ExternalViewManager) obj).dispatcher.update(Boolean.FALSE);
                return;
            default:
                animator.getClass();
                CollapsingScreenBinding collapsingScreenBinding = (CollapsingScreenBinding) obj;
                // 8 is View.GONE, and the touch listener is removed along with the hidden
                // container.
                collapsingScreenBinding.containerLayout.setVisibility(8);
                collapsingScreenBinding.containerLayout.setOnTouchListener(null);
                androidx.fragment.app.FragmentActivity hostActivity = ((IdentityEditInstanceFragment) obj2).L();
                if (hostActivity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) hostActivity;
                    // viewBind is a late-initialised property, so an unset value throws instead of
                    // returning; a missing bottomFrame is skipped.
                    CoordinatorBinding coordinatorBinding = mainActivity.viewBind;
                    if (coordinatorBinding != null) {
                        View view = coordinatorBinding.bottomFrame;
                        if (view != null) {
                            view.setVisibility(8);
                            return;
                        }
                        return;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBind");
                    throw null;
                }
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                SpinnerAnimator spinnerAnimator = (SpinnerAnimator) this.owner;
                SpinnerRing spinnerRing = (SpinnerRing) obj;
                // Applies the final frame, so the values copied next are where this cycle ended.
                spinnerAnimator.applyTransformation(1.0f, spinnerRing, true);
                spinnerRing.startingStartTrim = spinnerRing.startTrim;
                spinnerRing.startingEndTrim = spinnerRing.endTrim;
                spinnerRing.startingRotation = spinnerRing.rotation;
                // The colour index wraps: with 3 colours, index 2 becomes 0.
                spinnerRing.setColorIndex((spinnerRing.colorIndex + 1) % spinnerRing.colors.length);
                // A pending finish cancels and restarts the animator with a 1332 ms duration and
                // hides the arrow, instead of counting a rotation.
                if (spinnerAnimator.finishing) {
                    spinnerAnimator.finishing = false;
                    animator.cancel();
                    animator.setDuration(1332L);
                    animator.start();
                    if (spinnerRing.showArrow) {
                        spinnerRing.showArrow = false;
                        return;
                    }
                    return;
                }
                // Counts completed cycles; onAnimationStart resets it to 0.
                spinnerAnimator.rotationCount += 1.0f;
                return;
            case 1:
                animator.getClass();
                ((ExternalViewManager) obj).dispatcher.update(Boolean.TRUE);
                return;
            default:
                animator.getClass();
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                SpinnerAnimator spinnerAnimator = (SpinnerAnimator) this.owner;
                spinnerAnimator.rotationCount = 0.0f;
                return;
            case 1:
                animator.getClass();
                ((ExternalViewManager) this.target).dispatcher.update(Boolean.TRUE);
                return;
            default:
                animator.getClass();
                return;
        }
    }

    /**
     * Takes target before owner. Kind 1 expects an ExternalViewManager target and a Callback4
     * owner, while other kinds expect a CollapsingScreenBinding target and an
     * IdentityEditInstanceFragment owner.
     */
    public ViewAnimatorListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.owner = obj2;
    }
}
