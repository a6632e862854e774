/*
 * An Android Animation subclass that overrides nothing, so it behaves exactly as the base
 * Animation does.
 */
package unnamed;

import android.view.animation.Animation;

public final class ViewAnimation extends Animation {}
