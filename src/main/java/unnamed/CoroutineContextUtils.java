/*
 * Static helpers for a coroutine context made of one element, matched by key, plus set helpers for
 * summing hash codes and bulk removal.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import kotlin.coroutines.EmptyCoroutineContext;

public abstract class CoroutineContextUtils {
    /**
     * Returns the element itself when its key equals the requested key, else null. key.getClass()
     * throws NullPointerException for a null key.
     */
    public static CoroutineContextElement get(CoroutineContextElement context, CoroutineContextKey key) {
        key.getClass();
        return kotlin.jvm.internal.Intrinsics.areEqual(context.getKey(), key) ? context : null;
    }

    public static CoroutineContext minusKey(CoroutineContextElement context, CoroutineContextKey key) {
        key.getClass();
        // Removing the element's own key leaves the empty context; any other key leaves the
        // element as it is.
        return kotlin.jvm.internal.Intrinsics.areEqual(context.getKey(), key) ? EmptyCoroutineContext.b : context;
    }

    public static CoroutineContext plus(CoroutineContextElement context, CoroutineContext context2) {
        context2.getClass();
        // Adding the empty context changes nothing. Otherwise context2 is folded, with this
        // element as the starting value and DispatchLambda2(13) as the combining step.
        if (context2 != EmptyCoroutineContext.b) return (CoroutineContext) context2.fold(context, new DispatchLambda2(13));
        return context;
    }

    public static int sumHashCodes(Set set) {
        int i = 0;
        // Null elements count as 0, and int overflow wraps silently.
        for (Object e : set) i += (e != null ? e.hashCode() : 0);
        return i;
    }

    public static boolean removeAll(BackedSet target, Collection elements) {
        elements.getClass();
        // A SetView is unwrapped first, so the size and contains checks below run on its
        // underlying collection.
        if (elements instanceof SetView) elements =  ((SetView) elements).unwrap();
        boolean changed = false;
        // Iterate the smaller side when the argument is a larger set
        if ((elements instanceof Set) && elements.size() > target.size()) {
            Iterator iterator = target.iterator();
            while (iterator.hasNext()) {
                if (elements.contains(iterator.next())) {
                    iterator.remove();
                    changed = true;
                }
            }
        } else {
            // Each element is removed in turn, and changed is true if any removal succeeded.
            // Duplicates in elements are harmless because a second removal just reports no change.
            for (Object o : elements) changed |= target.remove(o);
        }
        return changed;
    }
}
