/*
 * Coroutine context element that carries a font scale. getScale reads it from scaleState, which is
 * built by androidx.compose.runtime.f.d from 1.0f.
 */
package unnamed;

public final class FontScaleElement implements ContextElement {
    public final zq6 scaleState;

    public FontScaleElement() {
        super();
        this.scaleState = androidx.compose.runtime.f.d(1.0f);
    }

    @Override
    public final Object fold(Object acc, kotlin.jvm.functions.Function2 operation) {
        return operation.invoke(acc, this);
    }

    @Override
    public final CoroutineElement get(ContextKey context) {
        // get, minusKey and plus all hand this element to CoroutineContextUtils.
        return CoroutineContextUtils.get(this, context);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext minusKey(ContextKey context) {
        return CoroutineContextUtils.minusKey(this, context);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext plus(kotlin.coroutines.CoroutineContext context) {
        return CoroutineContextUtils.plus(this, context);
    }

    @Override
    public final float getScale() {
        return this.scaleState.f();
    }
}
