/*
 * Finishes a fragment animator effect once its animation ends. It ends the container's view
 * transition, applies the operation's final state to the view when needed, and then marks the
 * effect complete on the controller's operation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.SpecialEffectsController$Operation$State;

public final class FragmentAnimatorListener extends AnimatorListenerAdapter {
    public final ViewGroup container;
    public final ContextHolder operation;
    public final boolean isRemoving;
    public final View view;
    public final AnimatorEffect controller;

    public FragmentAnimatorListener(ViewGroup container, View view, boolean isRemoving, ContextHolder operation, AnimatorEffect controller) {
        super();
        this.container = container;
        this.view = view;
        this.isRemoving = isRemoving;
        this.operation = operation;
        this.controller = controller;
    }

    @Override
    public final void onAnimationEnd(Animator anim) {
        ViewGroup container = this.container;
        View view = this.view;
        // Ends the transition on the container, which lets the container finish a pending removal
        // of the view.
        container.endViewTransition(view);
        boolean isRemoving = this.isRemoving;
        ContextHolder operation = this.operation;
        // Final state is applied only for removals or a GONE target; other operations leave the
        // view as it is. It goes through the state's method a with the view and container.
        if (isRemoving || operation.finalState == SpecialEffectsController$Operation$State.GONE) {
            SpecialEffectsController$Operation$State finalState = operation.finalState;
            finalState.a(view, container);
        }
        AnimatorEffect controller = this.controller;
        ((ContextHolder) controller.info.operation).completeEffect(controller);
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Animator from operation " + operation + " has ended.");
        }
    }
}
