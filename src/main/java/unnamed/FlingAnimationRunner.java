package unnamed;

import androidx.compose.foundation.gestures.FlingCancellationException;

public final class FlingAnimationRunner implements FloatTransform {

	public final androidx.compose.foundation.gestures.o scrollScope;
	public final ScrollByHandler scrollHandler;

	public FlingAnimationRunner(final androidx.compose.foundation.gestures.o scrollScope,
	                            final ScrollByHandler scrollHandler) {
		this.scrollScope = scrollScope;
		this.scrollHandler = scrollHandler;
	}

	@Override
	public final float transform(final float initialVelocity) {
		final androidx.compose.foundation.gestures.o scrollScope = this.scrollScope;
		if (Math.abs(initialVelocity) != 0.0F && !(Boolean) scrollScope.h.invoke()) {
			throw new FlingCancellationException("The fling animation was cancelled");
		}
		final long consumed = scrollScope.e(scrollScope.h(initialVelocity));
		return scrollScope.d(scrollScope.g(this.scrollHandler.scrollBy(2, consumed)));
	}
}
