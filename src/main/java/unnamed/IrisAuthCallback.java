/*
 * Iris authentication callback tied to an IrisOwner; construction reads resources, so the owner's
 * context must already be set.
 */
package unnamed;

import android.hardware.iris.IrisManager$AuthenticationCallback;

public final class IrisAuthCallback extends IrisManager$AuthenticationCallback {
	public final IrisOwner owner;

	public IrisAuthCallback(IrisOwner irisOwner) {
		this.owner = irisOwner;
		irisOwner.context.getResources().getInteger(
				android.R.integer.config_shortAnimTime);
	}
}
