package unnamed;

import androidx.compose.animation.core.FloatAnimationSpec;

/**
 * A list of animation curves, one per animated value, looked up by index.
 */
public interface AnimationSpecs {
    FloatAnimationSpec get(int index);
}
