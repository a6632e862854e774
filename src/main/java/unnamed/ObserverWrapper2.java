/*
 * Lets a Callback4 act as a lifecycle Observer. Each onChanged value is handed to the callback,
 * and the callback is exposed through FunctionAdapter so that equality and hashing follow the
 * callback rather than the wrapper. As a result, a new wrapper made around the same callback
 * matches an earlier one in equals-based lookups, such as removing an observer by passing a fresh
 * wrapper. getFunctionDelegate is the single value that both equals and hashCode read, so changing
 * what it returns changes both together.
 */
package unnamed;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

/**
 * Adapts a Callback4 to Observer and FunctionAdapter. Every kind value takes the same path
 * in equals, hashCode and onChanged, so kind changes none of the behaviour here. Identity rests
 * entirely on the wrapped observer.
 */
public final class ObserverWrapper2 implements Observer, FunctionAdapter {
    /**
     * Any int is accepted. Values outside 0 to 28, negatives included, reach the default branches,
     * which run the same code as the numbered ones.
     */
    public final int kind;
    /**
     * This is the only state that equals, hashCode and onChanged use. Being final, it keeps a
     * wrapper's equality fixed after construction, so the wrapper stays usable as a hash key as
     * long as the callback's own hashCode is stable.
     */
    public final Callback4 observer;

    /**
     * No null check is made on the callback. A null callback makes hashCode and onChanged throw
     * NullPointerException, while equals still returns a result because areEqual accepts null on
     * either side.
     */
    public ObserverWrapper2(int kind, Callback4 callback) {
        this.kind = kind;
        this.observer = callback;
    }

    /**
     * Returns the stored callback as a kotlin Function, so the return type requires Callback4 to
     * be a Function. This is the value that another FunctionAdapter's equals compares against.
     */
    @Override
    public final Function getFunctionDelegate() {
        int kind = this.kind;
        return this.observer;
    }

    /**
     * The other object is equal when it implements both Observer and FunctionAdapter and
     * reports an equal observer. Kind and concrete class are ignored, so two wrappers around the
     * same callback compare equal. A null argument fails the instanceof test and returns false.
     */
    @Override
    public final boolean equals(Object obj) {
        // Each branch holds the same expression. A kind-specific rule would mean editing that case
        // alone and then keeping hashCode in step with it.
        switch (this.kind) {
            case 0:
                // Both interfaces are checked before the cast, so an object that is only an
                // Observer or only a FunctionAdapter gives false with no ClassCastException.
                // areEqual then calls equals on this wrapper's callback, so the callback's own
                // equals decides the result. Because any class that meets both interfaces can
                // match, equality holds in both directions only if that other class compares
                // delegates the same way.
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 1:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 2:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 3:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 4:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 5:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 6:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 7:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 8:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 9:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 10:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 11:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 12:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 13:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 14:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 15:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 16:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 17:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 18:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 19:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 20:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 21:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 22:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 23:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 24:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 25:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 26:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 27:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 28:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
            // Covers every kind without a numbered case, so no kind value can fall out of the
            // switch without a result.
            default:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
        }
    }

    /**
     * Hashes the callback alone, which matches equals. Equal wrappers hold equal callbacks and so
     * share a hash code, provided the callback's hashCode agrees with its equals. HashMap and
     * HashSet lookups of wrappers rely on this.
     */
    @Override
    public final int hashCode() {
        // Any kind-specific change made to equals must be mirrored here, or wrappers that compare
        // equal could hash differently.
        switch (this.kind) {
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
            default:
                return getFunctionDelegate().hashCode();
        }
    }

    /**
     * Passes each new value straight to the callback, with no filtering, copying or null check. A
     * null value therefore reaches the callback as null. Whatever the callback throws propagates
     * to whoever called onChanged.
     */
    @Override
    public final void onChanged(Object object) {
        int kind = this.kind;
        // The field is read once into a local before the switch, so every branch calls the same
        // callback object.
        Callback4 callback = this.observer;
        switch (kind) {
            case 0:
                callback.invoke(object);
                break;
            case 1:
                callback.invoke(object);
                break;
            case 2:
                callback.invoke(object);
                break;
            case 3:
                callback.invoke(object);
                break;
            case 4:
                callback.invoke(object);
                break;
            case 5:
                callback.invoke(object);
                break;
            case 6:
                callback.invoke(object);
                break;
            case 7:
                callback.invoke(object);
                break;
            case 8:
                callback.invoke(object);
                break;
            case 9:
                callback.invoke(object);
                break;
            case 10:
                callback.invoke(object);
                break;
            case 11:
                callback.invoke(object);
                break;
            case 12:
                callback.invoke(object);
                break;
            case 13:
                callback.invoke(object);
                break;
            case 14:
                callback.invoke(object);
                break;
            case 15:
                callback.invoke(object);
                break;
            case 16:
                callback.invoke(object);
                break;
            case 17:
                callback.invoke(object);
                break;
            case 18:
                callback.invoke(object);
                break;
            case 19:
                callback.invoke(object);
                break;
            case 20:
                callback.invoke(object);
                break;
            case 21:
                callback.invoke(object);
                break;
            case 22:
                callback.invoke(object);
                break;
            case 23:
                callback.invoke(object);
                break;
            case 24:
                callback.invoke(object);
                break;
            case 25:
                callback.invoke(object);
                break;
            case 26:
                callback.invoke(object);
                break;
            case 27:
                callback.invoke(object);
                break;
            case 28:
                callback.invoke(object);
                break;
            default:
                callback.invoke(object);
                break;
        }
    }
}
