package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

public final class TextSwitchAnimatorListener extends AnimatorListenerAdapter {
    public final CaptionViewController owner;
    public final int targetState;
    public final TextView outgoingView;
    public final int mode;
    public final TextView incomingView;

    public TextSwitchAnimatorListener(CaptionViewController owner, int targetState, TextView outgoingView, int mode, TextView incomingView) {
        super();
        this.owner = owner;
        this.targetState = targetState;
        this.outgoingView = outgoingView;
        this.mode = mode;
        this.incomingView = incomingView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.owner.displayedCaption = this.targetState;
        this.owner.captionAnimator = null;
        View view = this.outgoingView;
        if (view != null) {
            view.setVisibility(4);
            if (this.mode == 1) {
                TextView textView = this.owner.errorView;
                if (textView != null) {
                    textView.setText(null);
                }
            }
        }
        View view2 = this.incomingView;
        if (view2 != null) {
            view2.setTranslationY(0.0f);
            view2.setAlpha(1.0f);
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        View view = this.incomingView;
        if (view != null) {
            view.setVisibility(0);
            view.setAlpha(0.0f);
        }
    }
}
