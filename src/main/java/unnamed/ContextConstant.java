/*
 * A coroutine context element that also reports a scale factor chosen by an integer variant.
 * Lookup, key removal and combining with another context are all delegated to
 * CoroutineContextUtils, and fold applies the operation once, to this element.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ContextConstant implements ScaleFactorElement {
    public static final ContextConstant INSTANCE = new ContextConstant(0);
    public final int variant;

    public ContextConstant(int variant) {
        this.variant = variant;
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return CoroutineContextUtils.get(this, key);
    }

    @Override
    public final CoroutineContext minusKey(ContextKey key) {
        return CoroutineContextUtils.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return CoroutineContextUtils.plus(this, coroutineContext);
    }

    @Override
    public final float getScaleFactor() {
        // Variant 0, which INSTANCE uses, yields 0.0; any other variant yields 1.0, so new
        // ContextConstant(3) gives 1.0.
        switch (this.variant) {
            case 0:
                return 0.0f;
            default:
                return 1.0f;
        }
    }

    @Override
    public final Object fold(Object obj, Function2 operation) {
        return operation.invoke(obj, this);
    }
}
