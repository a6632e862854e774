package unnamed;

/**
 * One interpolator per animated value, looked up by index.
 */
public interface AnimationSpecs {
    FloatInterpolator get(int index);
}
