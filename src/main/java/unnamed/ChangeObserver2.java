/*
 * Adapts a Callback4 to ChangeListener: onChanged passes each value straight to the callback.
 * getFunctionDelegate exposes that callback, and equals and hashCode both read it, so two adapters
 * around equal callbacks behave as one listener, for example a HashSet keeps only one of them. All
 * state is the two final fields set in the constructor; no call order is required.
 */
package unnamed;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps one Callback4 so it can act as both a change listener and a function adapter. No method
 * depends on variant: every switch arm does the same thing, so the callback alone decides
 * behaviour and identity.
 */
public final class ChangeObserver2 implements ChangeListener, FunctionAdapter {
    // Selects the merged observer variant; every variant behaves the same.
    public final int variant;
    /**
     * The only state the methods act on; onChanged, getFunctionDelegate, equals and hashCode all
     * read it, and none of them replaces it.
     */
    public final Callback4 callback;

    /**
     * Neither argument is checked: any int is accepted for variant, with values outside 0 to 28,
     * including negatives, falling to the default arms. A null callback is stored as is, but
     * onChanged and hashCode then dereference it and throw NullPointerException.
     */
    public ChangeObserver2(int variant, Callback4 callback) {
        this.variant = variant;
        this.callback = callback;
    }

    /**
     * Returns the stored callback itself rather than a wrapper, which is what makes equals compare
     * callbacks directly instead of adapters.
     */
    @Override // kotlin.jvm.internal.FunctionAdapter
    public final Function<?> getFunctionDelegate() {
        switch (this.variant) {
            case 0:
                return this.callback;
            case 1:
                return this.callback;
            case 2:
                return this.callback;
            case 3:
                return this.callback;
            case 4:
                return this.callback;
            case 5:
                return this.callback;
            case 6:
                return this.callback;
            case 7:
                return this.callback;
            case 8:
                return this.callback;
            case 9:
                return this.callback;
            case 10:
                return this.callback;
            case 11:
                return this.callback;
            case 12:
                return this.callback;
            case 13:
                return this.callback;
            case 14:
                return this.callback;
            case 15:
                return this.callback;
            case 16:
                return this.callback;
            case 17:
                return this.callback;
            case 18:
                return this.callback;
            case 19:
                return this.callback;
            case 20:
                return this.callback;
            case 21:
                return this.callback;
            case 22:
                return this.callback;
            case 23:
                return this.callback;
            case 24:
                return this.callback;
            case 25:
                return this.callback;
            case 26:
                return this.callback;
            case 27:
                return this.callback;
            case 28:
                return this.callback;
            // Reached for any variant outside 0 to 28, including negative ones, and returns the
            // same callback as the numbered arms.
            default:
                return this.callback;
        }
    }

    /**
     * Equality ignores variant and compares only the provided callbacks. The other object must
     * implement both ChangeListener and FunctionAdapter. An object that implements only one of
     * them, or null, is never equal.
     */
    @Override
    public final boolean equals(Object obj) {
        switch (this.variant) {
            case 0:
                // Both instanceof tests must pass; for example a plain ChangeListener lambda
                // wrapping the same callback is not a FunctionAdapter and so compares unequal.
                if ((obj instanceof ChangeListener) && (obj instanceof FunctionAdapter)) {
                    // Both sides go through getFunctionDelegate, so an instance of another class that
                    // implements both interfaces can compare equal to this one when its callback
                    // matches.
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                // Also covers null, since instanceof is false for null.
                return false;
            case 1:
                if ((obj instanceof ChangeListener) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 2:
                if ((obj instanceof ChangeListener) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 3:
                if ((obj instanceof ChangeListener) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 4:
                if ((obj instanceof ChangeListener) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 5:
                if ((obj instanceof ChangeListener) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 6:
                if ((obj instanceof ChangeListener) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 7:
                if ((obj instanceof ChangeListener) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 8:
                if ((obj instanceof ChangeListener) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 9:
                if ((obj instanceof ChangeListener) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 10:
                if ((obj instanceof ChangeListener) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 11:
                if ((obj instanceof ChangeListener) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 12:
                if ((obj instanceof ChangeListener) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 13:
                if ((obj instanceof ChangeListener) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 14:
                if ((obj instanceof ChangeListener) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 15:
                if ((obj instanceof ChangeListener) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 16:
                if ((obj instanceof ChangeListener) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 17:
                if ((obj instanceof ChangeListener) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 18:
                if ((obj instanceof ChangeListener) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 19:
                if ((obj instanceof ChangeListener) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 20:
                if ((obj instanceof ChangeListener) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 21:
                if ((obj instanceof ChangeListener) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 22:
                if ((obj instanceof ChangeListener) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 23:
                if ((obj instanceof ChangeListener) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 24:
                if ((obj instanceof ChangeListener) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 25:
                if ((obj instanceof ChangeListener) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 26:
                if ((obj instanceof ChangeListener) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 27:
                if ((obj instanceof ChangeListener) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 28:
                if ((obj instanceof ChangeListener) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            // Variants outside 0 to 28 use the same test, so two adapters with different variant
            // values but the same callback are equal.
            default:
                if ((obj instanceof ChangeListener) && (obj instanceof FunctionAdapter)) {
                    // Intrinsics.areEqual is null-tolerant, so this comparison itself does not
                    // throw when either delegate is null; two null delegates compare equal.
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
        }
    }

    /**
     * Hashes the callback, not this adapter, so equal adapters (same callback) produce the same
     * hash, keeping the equals and hashCode contract. Unlike equals, this throws
     * NullPointerException if the callback is null.
     */
    @Override
    public final int hashCode() {
        switch (this.variant) {
            case 0:
                return getFunctionDelegate().hashCode();
            case 1:
                return getFunctionDelegate().hashCode();
            case 2:
                return getFunctionDelegate().hashCode();
            case 3:
                return getFunctionDelegate().hashCode();
            case 4:
                return getFunctionDelegate().hashCode();
            case 5:
                return getFunctionDelegate().hashCode();
            case 6:
                return getFunctionDelegate().hashCode();
            case 7:
                return getFunctionDelegate().hashCode();
            case 8:
                return getFunctionDelegate().hashCode();
            case 9:
                return getFunctionDelegate().hashCode();
            case 10:
                return getFunctionDelegate().hashCode();
            case 11:
                return getFunctionDelegate().hashCode();
            case 12:
                return getFunctionDelegate().hashCode();
            case 13:
                return getFunctionDelegate().hashCode();
            case 14:
                return getFunctionDelegate().hashCode();
            case 15:
                return getFunctionDelegate().hashCode();
            case 16:
                return getFunctionDelegate().hashCode();
            case 17:
                return getFunctionDelegate().hashCode();
            case 18:
                return getFunctionDelegate().hashCode();
            case 19:
                return getFunctionDelegate().hashCode();
            case 20:
                return getFunctionDelegate().hashCode();
            case 21:
                return getFunctionDelegate().hashCode();
            case 22:
                return getFunctionDelegate().hashCode();
            case 23:
                return getFunctionDelegate().hashCode();
            case 24:
                return getFunctionDelegate().hashCode();
            case 25:
                return getFunctionDelegate().hashCode();
            case 26:
                return getFunctionDelegate().hashCode();
            case 27:
                return getFunctionDelegate().hashCode();
            case 28:
                return getFunctionDelegate().hashCode();
            // Variants outside 0 to 28 hash the same way as the numbered ones.
            default:
                return getFunctionDelegate().hashCode();
        }
    }

    /**
     * Forwards every notification unchanged, including a null obj, to the callback's invoke; the
     * adapter adds no filtering, buffering or threading.
     */
    @Override // unnamed.ChangeListener
    public final void onChanged(Object obj) {
        // Read once into a local before the switch; since the field is final this is the same
        // object every arm uses.
        Callback4 callback4 = this.callback;
        switch (this.variant) {
            case 0:
                callback4.invoke(obj);
                return;
            case 1:
                callback4.invoke(obj);
                return;
            case 2:
                callback4.invoke(obj);
                return;
            case 3:
                callback4.invoke(obj);
                return;
            case 4:
                callback4.invoke(obj);
                return;
            case 5:
                callback4.invoke(obj);
                return;
            case 6:
                callback4.invoke(obj);
                return;
            case 7:
                callback4.invoke(obj);
                return;
            case 8:
                callback4.invoke(obj);
                return;
            case 9:
                callback4.invoke(obj);
                return;
            case 10:
                callback4.invoke(obj);
                return;
            case 11:
                callback4.invoke(obj);
                return;
            case 12:
                callback4.invoke(obj);
                return;
            case 13:
                callback4.invoke(obj);
                return;
            case 14:
                callback4.invoke(obj);
                return;
            case 15:
                callback4.invoke(obj);
                return;
            case 16:
                callback4.invoke(obj);
                return;
            case 17:
                callback4.invoke(obj);
                return;
            case 18:
                callback4.invoke(obj);
                return;
            case 19:
                callback4.invoke(obj);
                return;
            case 20:
                callback4.invoke(obj);
                return;
            case 21:
                callback4.invoke(obj);
                return;
            case 22:
                callback4.invoke(obj);
                return;
            case 23:
                callback4.invoke(obj);
                return;
            case 24:
                callback4.invoke(obj);
                return;
            case 25:
                callback4.invoke(obj);
                return;
            case 26:
                callback4.invoke(obj);
                return;
            case 27:
                callback4.invoke(obj);
                return;
            case 28:
                callback4.invoke(obj);
                return;
            // Variants outside 0 to 28 forward exactly as the numbered arms do.
            default:
                callback4.invoke(obj);
                return;
        }
    }
}
