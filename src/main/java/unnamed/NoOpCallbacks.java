/*
 * Base listener with empty start and end hooks; subclasses may override either one.
 */
package unnamed;

public abstract class NoOpCallbacks implements AnimationStateListener {
	@Override
	public void onAnimationStart() {
	}

	@Override
	public void onAnimationEnd() {
	}
}
