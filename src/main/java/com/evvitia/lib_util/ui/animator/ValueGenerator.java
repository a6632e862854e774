/*
 * Maps a domain value to a fraction and back, and builds view params from a fraction; generate
 * chains toFraction into createParams.
 */
package com.evvitia.lib_util.ui.animator;

public abstract class ValueGenerator<T, K extends ViewParams> {
    public K generate(T value) {
        float fraction = toFraction(value);
        return createParams(fraction);
    }

    public abstract K createParams(float fraction);

    public abstract float toFraction(T value);

    public abstract T fromFraction(float fraction);
}
