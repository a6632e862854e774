/*
 * Combines four animator listener behaviours in one class, picked by mode, with owner and target
 * cast to a different type in each mode. Mode 0 shows a LinearLayout target on start and hides the
 * safenote fragment's collapsible panel on end. Mode 1 tracks a running animator in the owner's
 * runningAnimators and removes it from both collections on end. Mode 2 forwards start, end and
 * cancel to an AnimationListener target. Any other mode finishes an insets animation on end.
 * Passing objects of the wrong type for a mode throws ClassCastException when an event arrives.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;

import com.evvitia.roboform.filefragments.safenote.SafenoteFileFragment;

public final class MultiModeAnimatorListener extends AnimatorListenerAdapter {
	public final int mode;
	public final Object owner;
	public final Object target;

	/**
	 * Always selects mode 1, with the lifecycle event as owner and the map container as target.
	 */
	public MultiModeAnimatorListener(LifecycleEvent newEvent, MapContainer indexEvents) {
		super();
		this.mode = 1;
		this.owner = newEvent;
		this.target = indexEvents;
	}

	@Override
	public void onAnimationCancel(Animator animator) {
		// Only mode 2 reacts to cancellation; every other mode uses the adapter's default.
		switch(this.mode) {
			case 2: {
				((AnimationListener)this.target).onCancelled();
				break;
			}
			default: {
				super.onAnimationCancel(animator);
			}
		}
	}

	public final void onAnimationEnd(Animator animator) {
		switch(this.mode) {
			case 0: {
				animator.getClass();
				KeyboardHelper.setViewVisible(((SafenoteFileFragment)this.owner).getBinding().collapsiblePanel, false);
				break;
			}
			case 1: {
				((MapContainer)this.target).remove(animator);
				((LifecycleEvent)this.owner).runningAnimators.remove(animator);
				break;
			}
			case 2: {
				((AnimationListener)this.target).onEnded();
				break;
			}
			default: {
				((InterpolatorCompat)this.target).impl.setFraction(1f);
				InsetsAnimationDispatcher.dispatchEnd(((View)this.owner), ((InterpolatorCompat)this.target));
				break;
			}
		}
	}

	public void onAnimationStart(Animator animator) {
		switch(this.mode) {
			case 0: {
				animator.getClass();
				com.evvitia.roboform.util.ViewHelperKt.setVisible(((LinearLayout)this.target), true);
				break;
			}
			case 1: {
				((LifecycleEvent)this.owner).runningAnimators.add(animator);
				break;
			}
			case 2: {
				((AnimationListener)this.target).onStarted();
				break;
			}
			default: {
				super.onAnimationStart(animator);
			}
		}
	}

	/**
	 * Note the argument order: target comes before owner, unlike the two-argument constructor.
	 */
	public MultiModeAnimatorListener(int mode, Object target, Object owner) {
		super();
		this.mode = mode;
		this.target = target;
		this.owner = owner;
	}
}
