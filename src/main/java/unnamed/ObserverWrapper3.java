/*
 * Adapts a Callback4 function to ChangeListener, passing each onChanged value to the delegate's
 * invoke. Equality and hash code follow the wrapped function rather than the wrapper, so two
 * wrappers around the same delegate compare equal whatever their variant.
 */
package unnamed;

public final class ObserverWrapper3 implements ChangeListener, kotlin.jvm.internal.FunctionAdapter {
    // Selects the creating call site; every variant behaves the same.
    public final int variant;
    public final Callback4 delegate;

    public ObserverWrapper3(int variant, Callback4 delegate) {
        this.variant = variant;
        this.delegate = delegate;
    }

    @Override
    public final boolean equals(Object other) {
        // Matches any object that is both a ChangeListener and a FunctionAdapter and whose
        // function delegate equals this one's. Intrinsics.areEqual also treats two nulls as equal.
        return other instanceof ChangeListener && other instanceof kotlin.jvm.internal.FunctionAdapter && kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((kotlin.jvm.internal.FunctionAdapter) other).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException when delegate is null.
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final kotlin.Function<?> getFunctionDelegate() {
        return this.delegate;
    }

    @Override
    public final void onChanged(Object t) {
        this.delegate.invoke(t);
    }
}
